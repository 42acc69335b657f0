/*
 * Provides RepositoryService as a synthetic bean whose instances are REST clients built by
 * RestClientBase from the "repo-service-api" configuration. Each get call runs create, which wraps
 * the parent creational context with empty parameter maps and builds a fresh client. It then
 * records the client as a dependency of that parent. Destruction closes the client through a
 * closeable destroyer and logs any failure instead of throwing it. Matching injection points need
 * the RestClient qualifier, since the bean carries it alongside Any. Identity, as in the other
 * beans, is decided only by the identifier string.
 */
package org.norlevik.indy.service.httprox.client.repository;

import io.quarkus.arc.BeanDestroyer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.impl.UncaughtExceptions;
import io.quarkus.restclient.runtime.RestClientBase;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.rest.client.inject.RestClient_ArcAnnotationLiteral;
import org.jboss.logging.Logger;

public class RepositoryService_vhhA4HIcZl55bTYvBvqUXwOzwQ4_Synthetic_Bean implements InjectableBean, Supplier {

    /**
     * Built once: the loaded service type plus Object.
     */
    private final Set types;
    /**
     * Any plus RestClient, so only injection points qualified with RestClient, or with no
     * restriction beyond Any, receive this bean.
     */
    private final Set qualifiers;
    /**
     * Bean-level parameters, always empty here, handed to both the destroyer and the synthetic
     * creational context.
     */
    private final Map params;
    
    public RepositoryService_vhhA4HIcZl55bTYvBvqUXwOzwQ4_Synthetic_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            // Loads the class with the context class loader and without running its static
            // initializers, the same way as createSynthetic.
            this.types = Sets.of(Class.forName("org.norlevik.indy.service.httprox.client.repository.RepositoryService", false, cl), Object.class);
            this.qualifiers = Sets.of(Any.Literal.INSTANCE, RestClient_ArcAnnotationLiteral.INSTANCE);
            this.params = Collections.emptyMap();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getIdentifier() {
        return "vhhA4HIcZl55bTYvBvqUXwOzwQ4";
    }
    
    public Object get() {
        return this;
    }
    
    @SuppressWarnings("unchecked")
    private void doDestroy(RepositoryService instance, CreationalContext ctx) {
        // The closeable destroyer closes the client so its underlying connection resources are
        // released.
        BeanDestroyer destroyer = new BeanDestroyer.CloseableDestroyer();
        destroyer.destroy(instance, ctx, this.params);
    }
    
    public void destroy(RepositoryService instance, CreationalContext ctx) {
        // Any throwable from destruction is swallowed and logged, so a failing close never stops
        // the destruction of other beans.
        try { doDestroy(instance, ctx); } catch (Throwable e1) {
            Logger logger = UncaughtExceptions.LOGGER;
            // A stack trace is logged only when debug is enabled; otherwise the log line carries
            // just the message and the exception's toString.
            if (logger.isDebugEnabled()) { logger.error("Error occurred while destroying instance of SYNTHETIC bean [types=[org.norlevik.indy.service.httprox.client.repository.RepositoryService, java.lang.Object], qualifiers=[@Any, @org.eclipse.microprofile.rest.client.inject.RestClient], target=n/a]", e1); } else { StringBuilder b = new StringBuilder(); b.append("Error occurred while destroying instance of SYNTHETIC bean [types=[org.norlevik.indy.service.httprox.client.repository.RepositoryService, java.lang.Object], qualifiers=[@Any, @org.eclipse.microprofile.rest.client.inject.RestClient], target=n/a]").append(": ").append(e1); logger.error(b.toString()); } };
    }

    @Override
    public void destroy(Object instance, CreationalContext ctx) {
        // The cast runs before the try in the typed overload, so a wrong instance type throws
        // ClassCastException rather than being logged.
        destroy((RepositoryService) instance, ctx);
    }
    
    @SuppressWarnings("all")
    private RepositoryService doCreate(CreationalContext creationalContext) {
        final Map params = Collections.emptyMap();
        // Both the bean-level and the per-call parameter maps are empty, so the creation logic
        // receives no parameters.
        SyntheticCreationalContextImpl syntheticContext = new SyntheticCreationalContextImpl<RepositoryService>(creationalContext, this.params, params);
        try {
            return createSynthetic(syntheticContext);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            builder.append("Error creating synthetic bean [").append(getIdentifier()).append("]");
            builder.append(": ").append(e.toString());
            throw new CreationException(builder.toString(), e);
        }
    }

    // Builds the REST client proxy for the "repo-service-api" configuration
    private RepositoryService createSynthetic(SyntheticCreationalContext context) {
        try {
            Class serviceClass = Class.forName("org.norlevik.indy.service.httprox.client.repository.RepositoryService", false, Thread.currentThread().getContextClassLoader());
            // The configuration key selects the client's settings; the returned object is the
            // client built for the service interface.
            return (RepositoryService) new RestClientBase(serviceClass, "", "repo-service-api", null).create();
        } catch (Throwable thrown) {
            // Errors and checked exceptions escape unwrapped here; doCreate then wraps the
            // exceptions, while Errors pass on.
            throw rethrow(thrown);
        }
    }
    
    @Override
    public RepositoryService create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (RuntimeException e) {
            // Reached by the CreationException from doCreate, which is passed on as it is.
            throw e;
        } catch (Exception e) {
            throw new CreationException(e);
        }
    }
    
    @Override
    public RepositoryService get(CreationalContext creationalContext) {
        // Nothing is cached: every lookup builds a new client.
        RepositoryService result = create(creationalContext);
        // Registering the client with the parent creational context means it is destroyed, and so
        // closed, when that parent is.
        CreationalContextImpl.addDependencyToParent(this, result, creationalContext);
        return result;
    }
    
    @Override
    public Class getBeanClass() {
        return org.norlevik.indy.service.httprox.client.repository.RepositoryService.class;
    }
    
    @Override
    public Set getTypes() {
        return this.types;
    }
    
    @Override
    public Set getQualifiers() {
        return this.qualifiers;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }
    
    @Override
    public Class getImplementationClass() {
        // Reports the service type, the same as getBeanClass, since the concrete object comes from
        // RestClientBase at runtime.
        return org.norlevik.indy.service.httprox.client.repository.RepositoryService.class;
    } 

    @Override 
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (other instanceof InjectableBean) {
            // Equality rests only on the identifier string, so any InjectableBean reporting the
            // same id counts as equal.
            return "vhhA4HIcZl55bTYvBvqUXwOzwQ4".equals(((InjectableBean) other).getIdentifier());
        } else {
            return false;
        }
    }

    @Override public int hashCode() {
        // Fixed, so all instances of this class hash alike, in line with equals.
        return 1982086046;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without wrapping or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the original throwable propagates as it is; the
        // return type exists only so callers can write throw.
        throw (T) thrown;
    }
    
}
