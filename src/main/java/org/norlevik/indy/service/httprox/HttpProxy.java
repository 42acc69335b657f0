/*
 * Runs the proxy listener for the life of the application. On startup it builds an XNIO worker
 * sized from ProxyConfiguration and binds a stream server on the configured port. Accept events go
 * to ProxyAcceptHandler, and accepting only begins once the server exists. On shutdown it closes
 * the server channel and then stops the worker. Both observers share the worker and server fields,
 * so onStop expects whatever onStart managed to create.
 */
package org.norlevik.indy.service.httprox;

import io.quarkus.runtime.ShutdownEvent;
import io.quarkus.runtime.StartupEvent;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.event.Observes;
import jakarta.inject.Inject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;

import org.norlevik.indy.service.httprox.config.ProxyConfiguration;
import org.norlevik.indy.service.httprox.handler.ProxyAcceptHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xnio.IoUtils;
import org.xnio.OptionMap;
import org.xnio.Options;
import org.xnio.StreamConnection;
import org.xnio.Xnio;
import org.xnio.XnioWorker;
import org.xnio.channels.AcceptingChannel;

/**
 * Opens the proxy port when the application starts and closes it when it stops.
 */
@ApplicationScoped
public class HttpProxy
{
    private final Logger logger = LoggerFactory.getLogger( getClass() );

    @Inject
    ProxyAcceptHandler acceptHandler;

    @Inject
    ProxyConfiguration config;

    private XnioWorker worker;

    private AcceptingChannel<StreamConnection> server;

    public void onStart( @Observes StartupEvent event )
    {
        // Core and max task threads are both set to taskThreads, which gives the task pool a fixed
        // size. CONNECTION_HIGH_WATER is the number of open connections at which the server
        // suspends accepting.
        OptionMap workerOptions = OptionMap.builder()
                                           .set( Options.WORKER_IO_THREADS, config.getIoThreads() )
                                           .set( Options.WORKER_TASK_CORE_THREADS, config.getTaskThreads() )
                                           .set( Options.WORKER_TASK_MAX_THREADS, config.getTaskThreads() )
                                           .set( Options.CONNECTION_HIGH_WATER, config.getHighWater() )
                                           .getMap();
        try
        {
            worker = Xnio.getInstance().createWorker( workerOptions );
            // An InetSocketAddress built from a port alone binds the wildcard address. Accepts on
            // the new channel start suspended, so acceptHandler sees nothing until resumeAccepts
            // below.
            server = worker.createStreamConnectionServer( new InetSocketAddress( config.getPort() ), acceptHandler,
                                                          OptionMap.EMPTY );
        }
        catch ( IOException e )
        {
            // A failure to create the worker or to bind the port is rethrown unchecked out of the
            // startup observer, so the application does not come up without its listener.
            throw new UncheckedIOException( "Cannot open the proxy port " + config.getPort(), e );
        }
        server.resumeAccepts();
        logger.info( "HTTP proxy listening on port {}", config.getPort() );
    }

    public void onStop( @Observes ShutdownEvent event )
    {
        // The server is closed before the worker so that no new connection is accepted while the
        // worker is shutting down. Worker shutdown is the orderly kind, not shutdownNow.
        IoUtils.safeClose( server );
        if ( worker != null )
        {
            worker.shutdown();
        }
        logger.info( "HTTP proxy stopped" );
    }
}
