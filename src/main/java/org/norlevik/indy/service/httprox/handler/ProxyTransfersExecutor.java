/*
 * Builds one application-scoped ManagedExecutor, injectable by the name "mitm-transfers", whose
 * number of concurrent tasks and queue depth both come from the proxy configuration.
 */
package org.norlevik.indy.service.httprox.handler;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.inject.Produces;
import jakarta.inject.Inject;
import jakarta.inject.Named;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.norlevik.indy.service.httprox.config.ProxyConfiguration;

/**
 * Produces the executor that proxied connections and MITM tunnels run on.
 */
public class ProxyTransfersExecutor
{
    @Inject
    ProxyConfiguration config;

    @Produces
    @ApplicationScoped
    @Named( "mitm-transfers" )
    public ManagedExecutor getExecutor()
    {
        // The limits are read once, when the container first creates this application-scoped bean,
        // so later changes to the configuration do not resize the executor.
        return ManagedExecutor.builder()
                              .maxAsync( config.getMitmMaxAsync() )
                              .maxQueued( config.getMitmMaxQueued() )
                              .build();
    }
}
