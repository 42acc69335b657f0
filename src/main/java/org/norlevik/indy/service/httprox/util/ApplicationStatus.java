/*
 * Pairs each status the proxy sends with its code and reason phrase. StreamHttpWrapper joins these
 * into a line such as "HTTP/1.1 407 Proxy Authentication Required".
 */
package org.norlevik.indy.service.httprox.util;

/**
 * The HTTP statuses the proxy answers with, and their reason phrases.
 */
public enum ApplicationStatus
{
    OK( 200, "OK" ),
    NOT_FOUND( 404, "Not Found" ),
    METHOD_NOT_ALLOWED( 405, "Method Not Allowed" ),
    PROXY_AUTHENTICATION_REQUIRED( 407, "Proxy Authentication Required" ),
    BAD_GATEWAY( 502, "Bad Gateway" );

    private final int code;

    private final String message;

    ApplicationStatus( int code, String message )
    {
        this.code = code;
        this.message = message;
    }

    public int code()
    {
        return code;
    }

    public String message()
    {
        return message;
    }
}
