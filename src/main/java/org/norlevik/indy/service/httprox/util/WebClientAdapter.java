/*
 * Wraps an OkHttpClient aimed at one service's scheme, host and port. Each GET becomes a lazy Uni
 * that runs the blocking call when it is subscribed to and retries I/O failures a configured
 * number of times at a fixed interval. Trace context is put into the request headers when the
 * request is built.
 */
package org.norlevik.indy.service.httprox.util;

import io.quarkus.runtime.configuration.DurationConverter;
import io.smallrye.mutiny.Uni;

import java.io.IOException;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.norlevik.indy.service.httprox.config.ServiceConfig;
import org.norlevik.indy.service.httprox.config.ServiceProxyConfig;

/**
 * An OkHttp client for one service; a call that fails with an I/O error is tried again.
 */
public class WebClientAdapter
{
    private final OkHttpClient client;

    private final String baseUrl;

    private final ServiceProxyConfig.Retry retry;

    private final OtelAdapter otel;

    public WebClientAdapter( ServiceConfig service, ServiceProxyConfig config, OtelAdapter otel )
    {
        // Only the read timeout is set, from a duration string such as "30s"; other timeouts keep
        // OkHttp's defaults.
        this.client = new OkHttpClient.Builder().readTimeout( DurationConverter.parseDuration( config.getReadTimeout() ) )
                                                .build();
        // The base has no trailing slash, so paths passed to get must start with "/".
        this.baseUrl = ( service.isSsl() ? "https://" : "http://" ) + service.getHost() + ":" + service.getPort();
        this.retry = config.getRetry();
        this.otel = otel;
    }

    /**
     * Sends a GET for the path, with the current trace context in its headers.
     */
    public Uni<Response> get( String path )
    {
        Request.Builder builder = new Request.Builder().url( baseUrl + path ).get();
        // The trace context is captured once here, so every retry sends the same headers.
        otel.injectContext( builder );
        Request request = builder.build();
        // The call runs on the subscribing thread and blocks it; each retry resubscribes and
        // creates a new Call, since an OkHttp Call cannot be executed twice.
        Uni<Response> call = Uni.createFrom().emitter( emitter -> {
            try
            {
                emitter.complete( client.newCall( request ).execute() );
            }
            catch ( IOException e )
            {
                emitter.fail( e );
            }
        } );
        // A count of zero or less means a single attempt with no retry.
        if ( retry.getCount() <= 0 )
        {
            return call;
        }
        // Using the same initial and maximum back-off with no jitter gives a fixed delay: count 3
        // and interval 500 allow up to four attempts, 500 ms apart.
        Duration interval = Duration.ofMillis( retry.getInterval() );
        // Only IOException is retried; an HTTP error status still arrives as a successful
        // Response.
        return call.onFailure( IOException.class )
                   .retry()
                   .withBackOff( interval, interval )
                   .withJitter( 0 )
                   .atMost( retry.getCount() );
    }
}
