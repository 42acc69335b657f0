/*
 * Describes HttpProxy to the CDI container as an application-scoped bean: it reports the bean's
 * types, scope and identifier, builds real instances on demand, and hands out one shared client
 * proxy instead of the instance itself. create() is the path the context takes when it needs a
 * real HttpProxy; it asks the two provider suppliers for a ProxyAcceptHandler and a
 * ProxyConfiguration, in that order, and writes them into the new object's fields. get() never
 * builds an HttpProxy; it returns the lazily made HttpProxy_ClientProxy, which looks up the real
 * instance on each call.
 */
package org.norlevik.indy.service.httprox;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.function.Supplier;

import org.norlevik.indy.service.httprox.config.ProxyConfiguration;
import org.norlevik.indy.service.httprox.handler.ProxyAcceptHandler;

/**
 * Bean implementation for {@link org.norlevik.indy.service.httprox.HttpProxy}.
 *
 * @see org.norlevik.indy.service.httprox.HttpProxy
 */
public class HttpProxy_Bean implements InjectableBean, Supplier {

    /**
     * Bean types offered for injection, HttpProxy and Object, fixed once in the constructor.
     */
    private final java.util.Set types;

    /**
     * Supplier 1 feeds acceptHandler and supplier 2 feeds config; both are asked for their
     * provider on every doCreate call, not once in the constructor.
     */
    private final Supplier injectProviderSupplier1;
    private final Supplier injectProviderSupplier2;

    /**
     * Client proxy built on first use and reused after that; volatile so a proxy stored by one
     * thread is visible to the others.
     */
    private volatile HttpProxy_ClientProxy proxy;

    public HttpProxy_Bean(final Supplier injectProviderSupplier1, final Supplier injectProviderSupplier2) {
        try {
            final ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier1 = injectProviderSupplier1;
            this.injectProviderSupplier2 = injectProviderSupplier2;
            // Passing false loads HttpProxy through the context class loader without running its
            // static initializers; any failure is rethrown unchanged by rethrow$.
            this.types = Sets.of(Class.forName("org.norlevik.indy.service.httprox.HttpProxy", false, cl), Object.class);
        } catch (Throwable undeclared$) {
            // Written as a throw statement so this path ends abruptly, which lets the final fields
            // count as assigned on every path that completes.
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public String getIdentifier() {
        // Fixed identifier; equals() compares beans by this string, and both HttpProxy observers
        // report the same value as their declaring bean.
        return "4RNnNUKJUiokLWk4uPt2J9gtrPk";
    }

    @Override
    public Object get() {
        // Returns the bean itself, so it can be passed wherever a Supplier of this bean is
        // expected.
        return this;
    }

    private HttpProxy doCreate(CreationalContext creationalContext) {
        final HttpProxy instance = new HttpProxy();
        try {
            // The accept handler is resolved first; if that fails, the config provider is never
            // asked.
            final InjectableReferenceProvider acceptHandler1 = (InjectableReferenceProvider) injectProviderSupplier1
                    .get();
            // The child creational context records the dependency under this bean's context, so it
            // is released along with it.
            instance.acceptHandler = (ProxyAcceptHandler) acceptHandler1
                    .get(CreationalContextImpl.child(acceptHandler1, creationalContext));
        } catch (RuntimeException e) {
            // The message names the target type and field, so the cause shows which of the two
            // injections failed.
            throw new RuntimeException(
                    "Error injecting " + "org.norlevik.indy.service.httprox.handler.ProxyAcceptHandler"
                            + " org.norlevik.indy.service.httprox.HttpProxy.acceptHandler",
                    e);
        }
        try {
            final InjectableReferenceProvider config2 = (InjectableReferenceProvider) injectProviderSupplier2.get();
            instance.config = (ProxyConfiguration) config2
                    .get(CreationalContextImpl.child(config2, creationalContext));
        } catch (RuntimeException e) {
            throw new RuntimeException(
                    "Error injecting " + "org.norlevik.indy.service.httprox.config.ProxyConfiguration"
                            + " org.norlevik.indy.service.httprox.HttpProxy.config",
                    e);
        }
        return instance;
    }

    public HttpProxy create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // RuntimeExceptions pass through as they are; any checked exception is wrapped in a
            // CreationException.
            throw e instanceof RuntimeException ? (RuntimeException) e : new CreationException(e);
        }
    }

    /**
     * No lock is taken, so concurrent first calls can each build a proxy, and the last write is
     * the one that stays in the field.
     */
    private HttpProxy_ClientProxy proxy() {
        HttpProxy_ClientProxy v = proxy;
        if (v == null) {
            v = new HttpProxy_ClientProxy(getIdentifier());
            proxy = v;
        }
        return v;
    }

    public HttpProxy get(CreationalContext creationalContext) {
        // The creational context is ignored: callers always get the client proxy, and the real
        // instance is made through create().
        return (HttpProxy) proxy();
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
        return org.norlevik.indy.service.httprox.HttpProxy.class;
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
        // Any InjectableBean with the same identifier counts as equal, whatever its class.
        return getIdentifier().equals(that.getIdentifier());
    }

    @Override
    public int hashCode() {
        // Fixed constant, so every instance of this class has the same hash.
        return 538926640;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so checked throwables leave without
        // being declared or wrapped.
        throw (T) thrown;
    }

}
