/*
 * Maps a request URI to the first configured service whose path pattern matches the whole URI, and
 * lends that service's WebClientAdapter to a caller-supplied function. Adapters are created
 * lazily, one per ServiceConfig, and kept for the life of the bean, so later requests to the same
 * service reuse the same client. When nothing matches, the caller gets a checked Exception naming
 * the method and URI.
 */
package org.norlevik.indy.service.httprox.client;

import io.vertx.core.http.HttpMethod;
import io.vertx.core.http.HttpServerRequest;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

import org.norlevik.indy.service.httprox.config.ServiceConfig;
import org.norlevik.indy.service.httprox.config.ServiceProxyConfig;
import org.norlevik.indy.service.httprox.util.OtelAdapter;
import org.norlevik.indy.service.httprox.util.WebClientAdapter;

/**
 * Picks the service whose path pattern matches a request path, and hands its client to the caller.
 */
@ApplicationScoped
public class Classifier
{
    @Inject
    OtelAdapter otel;

    @Inject
    ServiceProxyConfig proxyConfiguration;

    /**
     * Holds one adapter per service. Each is built on the first request routed to that service and
     * is never removed.
     */
    private final Map<ServiceConfig, WebClientAdapter> adapters = new ConcurrentHashMap<>();

    /**
     * Applies the function to the client and the first service whose pattern matches the uri.
     *
     * @throws Exception when no service matches
     */
    public <R> R classifyAnd( String uri, HttpMethod method, BiFunction<WebClientAdapter, ServiceConfig, R> biFunction )
            throws Exception
    {
        // Services are tried in the order ServiceProxyConfig loaded them, and the first match
        // wins. A broad pattern listed early therefore shadows narrower ones listed after it.
        for ( ServiceConfig service : proxyConfiguration.getServices() )
        {
            // String.matches needs the whole URI to match. For example, "/api/content/.*" matches
            // "/api/content/generic-http/remote/r/a.jar" but not "/api/content".
            if ( uri.matches( service.getPathPattern() ) )
            {
                // computeIfAbsent on the concurrent map builds at most one adapter per service,
                // even when requests race.
                WebClientAdapter adapter = adapters.computeIfAbsent( service, s -> new WebClientAdapter( s,
                                                                                                         proxyConfiguration,
                                                                                                         otel ) );
                return biFunction.apply( adapter, service );
            }
        }
        throw new Exception( "No service configured for " + method + " " + uri );
    }

    public <R> R classifyAnd( String uri, HttpServerRequest request,
                              BiFunction<WebClientAdapter, ServiceConfig, R> biFunction )
            throws Exception
    {
        return classifyAnd( uri, request.method(), biFunction );
    }
}
