/*
 * Describes CacheProducer to the ArC container as an application-scoped bean, giving its types,
 * scope, class and identity. Lookups through get(context) receive one lazily made client proxy,
 * while create builds the real instance and calls start() on it. Equality rests on the identifier
 * string alone, so any bean reporting the same identifier counts as equal.
 */
package org.norlevik.indy.service.httprox.util;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

public class CacheProducer_Bean implements InjectableBean, Supplier {

    private final Set types;

    private volatile CacheProducer_ClientProxy proxy;

    /**
     * Reads the volatile field once and builds a proxy only when it is still null, so later calls
     * reuse the cached one.
     */
    private CacheProducer_ClientProxy proxy() {
        CacheProducer_ClientProxy proxy = this.proxy;
        if (proxy == null) {
            proxy = new CacheProducer_ClientProxy("gh_QlwN6MaqEtSJGLgmNJgfJSrc");
            this.proxy = proxy;
        }
        return proxy;
    }

    public CacheProducer_Bean() {
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            // Loads the class without initialising it; a lookup failure leaves the constructor as
            // an unchecked rethrow.
            this.types = Sets.of(Class.forName("org.norlevik.indy.service.httprox.util.CacheProducer", false, contextClassLoader), Object.class);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "gh_QlwN6MaqEtSJGLgmNJgfJSrc";
    }

    @Override
    public Object get() {
        return this;
    }

    private CacheProducer doCreate(CreationalContext context) {
        CacheProducer producer = new CacheProducer();
        // The instance is started before create returns it, so any CacheProducer made here has
        // already run start().
        producer.start();
        return producer;
    }

    public CacheProducer create(CreationalContext context) {
        Object instance;
        try {
            // Runtime exceptions pass through unchanged, other exceptions are wrapped in
            // CreationException, and Errors reach the outer catch untouched.
            try {
                instance = this.doCreate(context);
            } catch (Exception e) {
                Throwable error = e;
                if (e instanceof RuntimeException) {
                    throw error;
                }

                throw new CreationException(error);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }

        return (CacheProducer) instance;
    }

    /**
     * Returns the proxy, not an instance; the real CacheProducer is fetched from the application
     * context when a proxy method is invoked.
     */
    public CacheProducer get(CreationalContext context) {
        return this.proxy();
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return CacheProducer.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else {
            return o instanceof InjectableBean ? "gh_QlwN6MaqEtSJGLgmNJgfJSrc".equals(((InjectableBean) o).getIdentifier()) : false;
        }
    }

    /**
     * A fixed value keeps hashCode consistent with equals, which compares identifiers only.
     */
    public int hashCode() {
        return 749923677;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
