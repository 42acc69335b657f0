package org.norlevik.indy.service.httprox.util;

import io.opentelemetry.api.OpenTelemetry;
import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanKind;
import io.opentelemetry.context.Context;
import io.quarkus.arc.Arc;
import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import okhttp3.Request;
import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * Client spans and trace-context propagation for the OkHttp calls, when OpenTelemetry is on.
 */
@ApplicationScoped
public class OtelAdapter
{
    @Inject
    @ConfigProperty( name = "quarkus.otel.enabled" )
    Boolean enabled;

    public boolean enabled()
    {
        // The setting is boxed; null counts as off.
        return Boolean.TRUE.equals( enabled );
    }

    /**
     * Starts a CLIENT span named {@code spanName} with the tracer of {@code adapterName}, as the root
     * of its own trace; an invalid span when OpenTelemetry is off.
     */
    public Span newClientSpan( String adapterName, String spanName )
    {
        if ( !enabled() )
        {
            // Callers can end or tag this span without checking; it records nothing.
            return Span.getInvalid();
        }
        return openTelemetry().getTracer( adapterName )
                              .spanBuilder( spanName )
                              .setSpanKind( SpanKind.CLIENT )
                              .setNoParent()
                              .startSpan();
    }

    /**
     * Writes the current trace context (traceparent) into the request's headers.
     */
    public void injectContext( Request.Builder builder )
    {
        if ( enabled() )
        {
            // Each propagation field is added as a request header. With no valid span current, the
            // propagator writes nothing.
            openTelemetry().getPropagators()
                           .getTextMapPropagator()
                           .inject( Context.current(), builder, ( carrier, key, value ) -> carrier.header( key, value ) );
        }
    }

    /**
     * Looked up on each call rather than injected, so nothing OpenTelemetry-related is resolved
     * while it is off.
     */
    private static OpenTelemetry openTelemetry()
    {
        return Arc.container().instance( OpenTelemetry.class ).get();
    }
}
