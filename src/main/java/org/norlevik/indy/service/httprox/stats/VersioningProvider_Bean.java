/*
 * Registers VersioningProvider as a singleton bean with nothing to inject: create only calls its
 * no-argument constructor. get asks the active Singleton context, which returns the stored
 * instance or builds one through create. The Versioning producer bean obtains a VersioningProvider
 * through its declaring-bean supplier and calls getVersioningInstance on it. Equality depends only
 * on the identifier string.
 */
package org.norlevik.indy.service.httprox.stats;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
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
 * Singleton bean producing {@link org.norlevik.indy.service.httprox.stats.VersioningProvider} instances.
 *
 * @see VersioningProvider
 */
public class VersioningProvider_Bean implements InjectableBean<org.norlevik.indy.service.httprox.stats.VersioningProvider>, Supplier
{
    /**
     * Holds the VersioningProvider class and Object as the bean types, loaded once in the
     * constructor.
     */
    private final Set<Type> types;

    public VersioningProvider_Bean()
    {
        try {
            // Loads the class through the context class loader with initialize set to false, so
            // its static initializers do not run here.
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.types = Sets.of(
                    Class.forName("org.norlevik.indy.service.httprox.stats.VersioningProvider", false, contextClassLoader),
                    Object.class);
        } catch (ClassNotFoundException e) {
            // sneakyThrow passes the ClassNotFoundException on unchanged, so the constructor needs
            // no throws clause.
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        // equals compares against this same identifier.
        return "nQgqj4WpqiaplTTtwe-QY333N8k";
    }

    @Override
    public Object get() {
        // Returns the bean itself, so it can be handed out as its own Supplier.
        return this;
    }

    private org.norlevik.indy.service.httprox.stats.VersioningProvider doCreate(CreationalContext<org.norlevik.indy.service.httprox.stats.VersioningProvider> creationalContext) {
        // There are no fields to inject, so creationalContext is not used.
        return new org.norlevik.indy.service.httprox.stats.VersioningProvider();
    }

    @Override
    public org.norlevik.indy.service.httprox.stats.VersioningProvider create(CreationalContext<org.norlevik.indy.service.httprox.stats.VersioningProvider> creationalContext) {
        try {
            // RuntimeExceptions pass through as they are, and any other exception is wrapped in a
            // CreationException.
            return doCreate(creationalContext);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public org.norlevik.indy.service.httprox.stats.VersioningProvider get(CreationalContext<org.norlevik.indy.service.httprox.stats.VersioningProvider> creationalContext) {
        ArcContainer container = Arc.container();
        // A new context owned by this bean. It is used only if the singleton has to be created.
        CreationalContext<org.norlevik.indy.service.httprox.stats.VersioningProvider> ctx = new CreationalContextImpl<>(this);
        Context context = container.getActiveContext(Singleton.class);
        // Under the CDI Context contract, this returns the stored singleton, or calls create once
        // and stores the result.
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
        return VersioningProvider.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public int hashCode() {
        return -37127018;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
          return true;
        }
        // Matches any InjectableBean with the same identifier, whatever its class.
        return (obj == null) ? false : (obj instanceof InjectableBean) ? "nQgqj4WpqiaplTTtwe-QY333N8k".equals(((InjectableBean)obj).getIdentifier()) : false;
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
