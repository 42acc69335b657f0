/*
 * Turns a package type, remote repository name and file path into a content path on the repository
 * service, using the tracked variant when a tracking id is given. It fetches that path with the
 * client Classifier picks for it. The call runs under a client tracing span that ends when the
 * returned Uni terminates.
 */
package org.norlevik.indy.service.httprox.client.content;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.context.Scope;
import io.smallrye.mutiny.Uni;
import io.vertx.core.http.HttpMethod;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import okhttp3.Response;
import org.norlevik.indy.service.httprox.client.Classifier;
import org.norlevik.indy.service.httprox.util.OtelAdapter;

/**
 * Fetches content of a remote repository from the repository service, tracked when a tracking id
 * is given.
 */
@ApplicationScoped
public class ContentRetrievalService
{
    @Inject
    Classifier classifier;

    @Inject
    OtelAdapter otel;

    public Uni<Response> doGet( String packageType, String repositoryName, String path, String trackingId )
            throws Exception
    {
        // The leading slash is dropped so the path joins the template without a double slash. For
        // example, "/a/b.jar" with generic-http and repository r gives
        // "/api/content/generic-http/remote/r/a/b.jar". With tracking id t it gives
        // "/api/folo/track/t/generic-http/remote/r/a/b.jar".
        String relative = path.startsWith( "/" ) ? path.substring( 1 ) : path;
        String uri = trackingId == null
                ? String.format( "/api/content/%s/remote/%s/%s", packageType, repositoryName, relative )
                : String.format( "/api/folo/track/%s/%s/remote/%s/%s", trackingId, packageType, repositoryName,
                                 relative );
        Span span = otel.newClientSpan( "content-retrieval", "GET " + uri );
        // The span is current only while the request is set up. It is ended by onTermination on
        // success, failure or cancellation, not when this block exits.
        try ( Scope ignored = span.makeCurrent() )
        {
            return classifier.classifyAnd( uri, HttpMethod.GET, ( client, service ) -> client.get( uri ) )
                             .onTermination()
                             .invoke( span::end );
        }
    }
}
