/*
 * Forwards each OtelAdapter method, enabled, newClientSpan, injectContext and toString, to the
 * instance the application context currently holds for the bean, found by identifier at
 * construction.
 */
package org.norlevik.indy.service.httprox.util;

import io.opentelemetry.api.trace.Span;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import okhttp3.Request;

public class OtelAdapter_ClientProxy extends OtelAdapter implements ClientProxy {

    private final InjectableBean bean;

    private final InjectableContext context;

    public OtelAdapter_ClientProxy(String identifier) {
        ArcContainer container = Arc.container();
        bean = container.bean(identifier);
        // Picks the first context registered for the bean's scope; since bean.getScope() is called
        // here, bean is non-null once construction finishes.
        context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    private OtelAdapter arc$delegate() {
        // Each call goes through the context, so the proxy itself caches no instance.
        return (OtelAdapter) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    @Override
    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return bean;
    }

    public boolean enabled() {
        // The null branch is reached only before the constructor assigns bean, as when the
        // superclass constructor calls these methods.
        return bean != null ? arc$delegate().enabled() : super.enabled();
    }

    public Span newClientSpan(String first, String second) {
        return bean != null ? arc$delegate().newClientSpan(first, second) : super.newClientSpan(first, second);
    }

    public String toString() {
        return bean != null ? arc$delegate().toString() : super.toString();
    }

    public void injectContext(Request.Builder builder) {
        if (bean != null) {
            arc$delegate().injectContext(builder);
        } else {
            super.injectContext(builder);
        }
    }
}
