/*
 * Registers StatsHandler as a singleton bean. get asks the active Singleton context, which returns
 * the stored instance or calls create to build one. create builds an intercepting
 * StatsHandler_Subclass wired to the interceptor from interceptorSupplier. It then injects the
 * versioning field from its provider, and finally marks the subclass constructed, which turns
 * interception on. Equality depends only on the identifier string.
 */
package org.norlevik.indy.service.httprox.stats;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Singleton bean producing intercepted {@link org.norlevik.indy.service.httprox.stats.StatsHandler} instances.
 *
 * @see StatsHandler
 */
public class StatsHandler_Bean implements InjectableBean<org.norlevik.indy.service.httprox.stats.StatsHandler>, Supplier
{
    /**
     * Provider of the Versioning that goes into the versioning field. It is called once per
     * created instance.
     */
    private final Supplier<InjectableReferenceProvider<Versioning>> versioningSupplier;

    /**
     * Supplies the interceptor wired into each new subclass instance.
     */
    private final Supplier<InjectableInterceptor<?>> interceptorSupplier;

    private final Set<Type> types;

    public StatsHandler_Bean(Supplier<InjectableReferenceProvider<Versioning>> versioningSupplier,Supplier<InjectableInterceptor<?>> interceptorSupplier)
    {
        this.versioningSupplier = versioningSupplier;
        this.interceptorSupplier = interceptorSupplier;
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.types = Sets.of(
                    Class.forName("org.norlevik.indy.service.httprox.stats.StatsHandler", false, contextClassLoader),
                    Object.class);
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        return "LU8alOW8Qbu0KKF-3BS2Gpovmew";
    }

    @Override
    public Object get() {
        return this;
    }

    private org.norlevik.indy.service.httprox.stats.StatsHandler doCreate(CreationalContext<org.norlevik.indy.service.httprox.stats.StatsHandler> creationalContext) {
        // The interceptor is fetched before the instance exists, because the subclass constructor
        // needs it to build its interceptor chain.
        InjectableInterceptor<?> interceptor = interceptorSupplier.get();
        // The subclass constructor creates the interceptor instance and the metadata for the
        // intercepted method. The constructed flag stays false for now.
        StatsHandler instance = new StatsHandler_Subclass(creationalContext, interceptor);
        try {
            InjectableReferenceProvider<?> providerBean = versioningSupplier.get();
            CreationalContextImpl<?> ctx = io.quarkus.arc.impl.CreationalContextImpl.child(providerBean, creationalContext);
            // Injection happens before the subclass is marked constructed. Any getAppVersion call
            // made until then runs the superclass body without interception.
            instance.versioning = (Versioning) providerBean.get((CreationalContext) ctx);
        } catch (RuntimeException ex) {
            throw new RuntimeException("Error injecting org.norlevik.indy.service.httprox.stats.Versioning org.norlevik.indy.service.httprox.stats.StatsHandler.versioning", ex);
        }
        ((StatsHandler_Subclass) instance).arc$markConstructed();
        // The instance returned is the subclass, and by this point it has been marked constructed.
        return instance;
    }

    @Override
    public org.norlevik.indy.service.httprox.stats.StatsHandler create(CreationalContext<org.norlevik.indy.service.httprox.stats.StatsHandler> creationalContext) {
        try {
            // RuntimeExceptions, including the injection wrapper, pass through unchanged, and any
            // other exception becomes a CreationException.
            return doCreate(creationalContext);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public org.norlevik.indy.service.httprox.stats.StatsHandler get(CreationalContext<org.norlevik.indy.service.httprox.stats.StatsHandler> creationalContext) {
        ArcContainer container = Arc.container();
        // A fresh creational context owned by this bean. The Singleton context uses it only if it
        // has to create the instance.
        CreationalContext<org.norlevik.indy.service.httprox.stats.StatsHandler> ctx = new CreationalContextImpl<>(this);
        Context context = container.getActiveContext(Singleton.class);
        // Under the CDI Context contract, this returns the existing singleton or creates one
        // through this bean's create.
        return context.get(this, ctx);
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return Singleton.class;
    }

    @Override
    public Class<?> getBeanClass() {
        return StatsHandler.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public int hashCode() {
        // A fixed hash code that does not depend on any state.
        return -889655368;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
          return true;
        }
        // Matches any InjectableBean with the same identifier, whatever its class.
        return (obj == null) ? false : (obj instanceof InjectableBean) ? "LU8alOW8Qbu0KKF-3BS2Gpovmew".equals(((InjectableBean)obj).getIdentifier()) : false;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
