/*
 * Maps each header the proxy uses to its wire name, which key() returns both for writing headers
 * and for looking up request headers.
 */
package org.norlevik.indy.service.httprox.util;

/**
 * The HTTP header names the proxy reads and writes.
 */
public enum ApplicationHeader
{
    CONTENT_TYPE( "Content-Type" ),
    CONTENT_LENGTH( "Content-Length" ),
    CONNECTION( "Connection" ),
    PROXY_AUTHENTICATE( "Proxy-Authenticate" ),
    PROXY_AUTHORIZATION( "Proxy-Authorization" );

    private final String key;

    ApplicationHeader( String key )
    {
        this.key = key;
    }

    public String key()
    {
        return key;
    }
}
