package org.norlevik.indy.service.httprox.util;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The parts of a proxied URL: protocol, host, port (80 or 443 when absent), path and any user info.
 */
public class UrlInfo
{
    private final String protocol;

    private final String host;

    private final int port;

    private final String path;

    private final String user;

    private final String password;

    public UrlInfo( String url ) throws URISyntaxException
    {
        URI uri = new URI( url );
        // Relative references, and forms without a server host such as mailto:, are rejected here.
        if ( uri.getScheme() == null || uri.getHost() == null )
        {
            throw new URISyntaxException( url, "Not an absolute URL" );
        }
        protocol = uri.getScheme().toLowerCase();
        host = uri.getHost();
        port = uri.getPort() > 0 ? uri.getPort() : "https".equals( protocol ) ? 443 : 80;
        // Raw forms keep percent-escapes as sent. An empty path becomes "/", so the path starts
        // with a slash.
        String rawPath = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
        path = uri.getRawQuery() == null ? rawPath : rawPath + "?" + uri.getRawQuery();
        String userInfo = uri.getUserInfo();
        // Splits at the first colon, so a password may contain colons. With no colon the password
        // is null.
        int colon = userInfo == null ? -1 : userInfo.indexOf( ':' );
        user = colon < 0 ? userInfo : userInfo.substring( 0, colon );
        password = colon < 0 ? null : userInfo.substring( colon + 1 );
    }

    public String getProtocol()
    {
        return protocol;
    }

    public String getHost()
    {
        return host;
    }

    public int getPort()
    {
        return port;
    }

    /**
     * The path with its query, starting with a slash.
     */
    public String getPath()
    {
        return path;
    }

    public String getUser()
    {
        return user;
    }

    public String getPassword()
    {
        return password;
    }

    /**
     * The address of the remote: protocol, host and port, ending with a slash.
     */
    public String getBaseUrl()
    {
        return protocol + "://" + host + ":" + port + "/";
    }
}
