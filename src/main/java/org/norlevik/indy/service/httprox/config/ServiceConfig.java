package org.norlevik.indy.service.httprox.config;

/**
 * One service content is fetched from, chosen for the request paths that match its pattern.
 */
public class ServiceConfig
{
    private final String host;

    private final int port;

    private final boolean ssl;

    private final String pathPattern;

    public ServiceConfig( String host, int port, boolean ssl, String pathPattern )
    {
        this.host = host;
        this.port = port;
        this.ssl = ssl;
        this.pathPattern = pathPattern;
    }

    public String getHost()
    {
        return host;
    }

    public int getPort()
    {
        return port;
    }

    public boolean isSsl()
    {
        return ssl;
    }

    public String getPathPattern()
    {
        return pathPattern;
    }
}
