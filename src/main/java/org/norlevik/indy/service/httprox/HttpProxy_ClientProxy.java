/*
 * Stands in for HttpProxy wherever one is injected: it extends HttpProxy, holds the bean and its
 * application-scoped context, and forwards onStart, onStop and toString to the contextual instance
 * it looks up through ClientProxies on each call. Callers therefore share whatever instance the
 * active context holds.
 */
package org.norlevik.indy.service.httprox;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;
import io.quarkus.runtime.ShutdownEvent;
import io.quarkus.runtime.StartupEvent;

/**
 * ClientProxy implementation for {@link org.norlevik.indy.service.httprox.HttpProxy}.
 */
public class HttpProxy_ClientProxy extends org.norlevik.indy.service.httprox.HttpProxy
        implements ClientProxy {

    private final InjectableBean bean;
    private final InjectableContext context;

    public HttpProxy_ClientProxy(String beanId) {
        ArcContainer container = Arc.container();
        this.bean = container.bean(beanId);
        // Uses the first context registered for the bean's scope; a bean id the container does not
        // know leaves bean null, and this line then throws.
        this.context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    private HttpProxy arc$delegate() {
        return (HttpProxy) ClientProxies.getApplicationScopedDelegate(context, bean);
    }

    @Override
    public Object arc_contextualInstance() {
        return arc$delegate();
    }

    @Override
    public InjectableBean arc_bean() {
        return this.bean;
    }

    @Override
    public void onStop(ShutdownEvent event) {
        // bean is null only while HttpProxy's own constructor is running, before this class has
        // assigned its fields; calls made then run the inherited code.
        if (bean != null) {
            arc$delegate().onStop(event);
        } else {
            super.onStop(event);
        }
    }

    @Override
    public String toString() {
        if (bean != null) {
            return arc$delegate().toString();
        } else {
            return super.toString();
        }
    }

    @Override
    public void onStart(StartupEvent event) {
        if (bean != null) {
            arc$delegate().onStart(event);
        } else {
            super.onStart(event);
        }
    }
}
