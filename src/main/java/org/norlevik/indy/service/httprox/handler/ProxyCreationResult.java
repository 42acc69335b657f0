package org.norlevik.indy.service.httprox.handler;

/**
 * The remote repository found or created for a proxied target, or the error that prevented it.
 */
public class ProxyCreationResult
{
    private final String remote;

    private final Throwable error;

    /**
     * The factories set one field and leave the other null, so callers can tell success from
     * failure by which one is present.
     */
    private ProxyCreationResult( String remote, Throwable error )
    {
        this.remote = remote;
        this.error = error;
    }

    public static ProxyCreationResult remote( String storeJson )
    {
        return new ProxyCreationResult( storeJson, null );
    }

    public static ProxyCreationResult error( Throwable error )
    {
        return new ProxyCreationResult( null, error );
    }

    /**
     * The remote store's JSON, or null when it could not be had.
     */
    public String getRemote()
    {
        return remote;
    }

    public Throwable getError()
    {
        return error;
    }
}
