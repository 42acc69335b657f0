/*
 * Stands in for CacheProducer: each overridden call resolves the current application-scoped
 * instance through the container and forwards to it.
 */
package org.norlevik.indy.service.httprox.util;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.impl.ClientProxies;

import org.infinispan.Cache;

public class CacheProducer_ClientProxy extends CacheProducer implements ClientProxy {

    private final InjectableBean bean;
    private final InjectableContext context;

    public CacheProducer_ClientProxy(String identifier) {
        ArcContainer container = Arc.container();
        this.bean = container.bean(identifier);
        // Takes the first context registered for the bean's scope; because bean.getScope() is
        // called here, bean is non-null once construction finishes.
        this.context = (InjectableContext) container.getContexts(bean.getScope()).get(0);
    }

    private CacheProducer arc$delegate() {
        return (CacheProducer) ClientProxies.getApplicationScopedDelegate(this.context, this.bean);
    }

    public Object arc_contextualInstance() {
        return this.arc$delegate();
    }

    public InjectableBean arc_bean() {
        return this.bean;
    }

    public <K, V> Cache<K, V> getCache(String name) {
        // The bean is null only while the superclass constructor runs, so calls made from there
        // reach CacheProducer's own methods instead of a delegate.
        return this.bean != null ? this.arc$delegate().getCache(name) : super.getCache(name);
    }

    public String toString() {
        return this.bean != null ? this.arc$delegate().toString() : super.toString();
    }

    public void start() {
        if (this.bean != null) {
            this.arc$delegate().start();
        } else {
            super.start();
        }
    }
}
