/*
 * Reads version and timestamp from version.properties on the context class loader and produces a
 * Versioning from them. A missing file gives a Versioning with both values null rather than an
 * error.
 */
package org.norlevik.indy.service.httprox.stats;

import jakarta.enterprise.inject.Produces;
import jakarta.inject.Singleton;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Produces the {@link Versioning} that the build wrote into {@code version.properties}.
 */
@Singleton
public class VersioningProvider
{
    private static final String RESOURCE = "version.properties";

    /**
     * With no scope annotation the produced bean is dependent, so each injection reads the file
     * again.
     */
    @Produces
    public Versioning getVersioningInstance()
    {
        Properties props = new Properties();
        try ( InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream( RESOURCE ) )
        {
            // getResourceAsStream returns null when the resource is absent; props then stays empty
            // and both getProperty calls return null.
            if ( in != null )
            {
                props.load( in );
            }
        }
        catch ( IOException e )
        {
            // A file that exists but cannot be read fails the producer with an unchecked
            // exception.
            throw new UncheckedIOException( "Cannot read " + RESOURCE, e );
        }
        return new Versioning( props.getProperty( "version" ), props.getProperty( "timestamp" ) );
    }
}
