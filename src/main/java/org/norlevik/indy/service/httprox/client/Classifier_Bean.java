/*
 * Describes Classifier to the CDI container as an application-scoped bean and builds real
 * instances on request. create() makes a new Classifier and injects its otel field from the first
 * provider supplier and its proxyConfiguration field from the second, in that order, and wraps
 * each failure with the type and field involved. get() returns one lazily built
 * Classifier_ClientProxy, which finds the real instance per call, instead of creating anything
 * itself.
 */
package org.norlevik.indy.service.httprox.client;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.function.Supplier;

import org.norlevik.indy.service.httprox.config.ServiceProxyConfig;
import org.norlevik.indy.service.httprox.util.OtelAdapter;

/**
 * Bean implementation for {@link org.norlevik.indy.service.httprox.client.Classifier}.
 *
 * @see org.norlevik.indy.service.httprox.client.Classifier
 */
public class Classifier_Bean implements InjectableBean, Supplier {

    /**
     * Classifier and Object, the types this bean can be injected as.
     */
    private final java.util.Set types;

    /**
     * Declared in the order 2 then 1, but only the constructor parameter order matters: the first
     * supplier feeds otel and the second feeds proxyConfiguration.
     */
    private final Supplier injectProviderSupplier2;
    private final Supplier injectProviderSupplier1;

    /**
     * Shared client proxy, set on first use; volatile makes a stored proxy visible across threads.
     */
    private volatile Classifier_ClientProxy proxy;

    public Classifier_Bean(final Supplier injectProviderSupplier1, final Supplier injectProviderSupplier2) {
        try {
            final ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier1 = injectProviderSupplier1;
            this.injectProviderSupplier2 = injectProviderSupplier2;
            // Loads Classifier by name through the context class loader without initializing it;
            // any failure is rethrown unchanged.
            this.types = Sets.of(Class.forName("org.norlevik.indy.service.httprox.client.Classifier", false, cl),
                    Object.class);
        } catch (Throwable undeclared$) {
            // The throw form ends this path, so the final fields count as assigned wherever the
            // constructor completes.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public String getIdentifier() {
        // Fixed identifier used by equals() and by Classifier_ClientProxy to look this bean up in
        // the container.
        return "1dBR7SYAE9VIe-gnOhKEd5TQFKA";
    }

    @Override
    public Object get() {
        // The bean supplies itself, so it can be handed over wherever a Supplier of it is wanted.
        return this;
    }

    private Classifier doCreate(CreationalContext creationalContext) {
        final Classifier instance = new Classifier();
        try {
            // otel is resolved first; if it fails, proxyConfiguration is never fetched.
            final InjectableReferenceProvider otel1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
            // The child creational context ties the injected OtelAdapter to this bean's context so
            // both are released together.
            instance.otel = (OtelAdapter) otel1.get(CreationalContextImpl.child(otel1, creationalContext));
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting " + "org.norlevik.indy.service.httprox.util.OtelAdapter"
                    + " org.norlevik.indy.service.httprox.client.Classifier.otel", e);
        }
        try {
            final InjectableReferenceProvider proxyConfiguration2 = (InjectableReferenceProvider) injectProviderSupplier2
                    .get();
            instance.proxyConfiguration = (ServiceProxyConfig) proxyConfiguration2
                    .get(CreationalContextImpl.child(proxyConfiguration2, creationalContext));
        } catch (RuntimeException e) {
            // Naming the type and field in the message shows which of the two injections failed.
            throw new RuntimeException("Error injecting " + "org.norlevik.indy.service.httprox.config.ServiceProxyConfig"
                    + " org.norlevik.indy.service.httprox.client.Classifier.proxyConfiguration", e);
        }
        return instance;
    }

    public Classifier create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // Unchecked exceptions pass through; checked ones are wrapped in a CreationException.
            throw e instanceof RuntimeException ? (RuntimeException) e : new CreationException(e);
        }
    }

    /**
     * Unsynchronized: concurrent first calls may each build a proxy, and the last one written
     * stays.
     */
    private Classifier_ClientProxy proxy() {
        Classifier_ClientProxy v = proxy;
        if (v == null) {
            v = new Classifier_ClientProxy(getIdentifier());
            proxy = v;
        }
        return v;
    }

    public Classifier get(CreationalContext creationalContext) {
        // The creational context is not used; callers always receive the client proxy.
        return (Classifier) proxy();
    }

    @Override
    public java.util.Set getTypes() {
        return types;
    }

    @Override
    public java.lang.Class getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public java.lang.Class getBeanClass() {
        return org.norlevik.indy.service.httprox.client.Classifier.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof InjectableBean)) {
            return false;
        }
        final InjectableBean that = (InjectableBean) other;
        // Equality depends only on the identifier, so any InjectableBean reporting the same id is
        // equal.
        return getIdentifier().equals(that.getIdentifier());
    }

    @Override
    public int hashCode() {
        // Constant for the class, so all instances hash alike.
        return -224696386;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // At the call sites T is RuntimeException, so checked throwables leave without a throws
        // clause or wrapping.
        throw (T) thrown;
    }

}
