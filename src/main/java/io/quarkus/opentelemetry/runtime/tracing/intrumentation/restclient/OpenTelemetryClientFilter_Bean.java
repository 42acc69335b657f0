/*
 * Describes OpenTelemetryClientFilter to the ArC container as a Singleton bean and produces its
 * instance. The container reads the identifier, types, scope and bean class from here.
 * get(CreationalContext) asks the active Singleton context for the instance, and that context
 * calls create when none exists yet. create delegates to doCreate, which fetches the OpenTelemetry
 * dependency through the provider supplier given at construction and passes it to the filter's
 * constructor. Equality and hashing go by the fixed identifier, not by object identity.
 */
package io.quarkus.opentelemetry.runtime.tracing.intrumentation.restclient;

import io.opentelemetry.api.OpenTelemetry;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.Contextual;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Set;
import java.util.function.Supplier;

public class OpenTelemetryClientFilter_Bean implements InjectableBean, Supplier {

    /**
     * Holds the bean class plus Object, the types the bean can be injected as.
     */
    private final java.util.Set types;
    private final java.util.function.Supplier injectProviderSupplier;

    public OpenTelemetryClientFilter_Bean(java.util.function.Supplier injectProviderSupplier) {
        try {
            final java.lang.ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier = injectProviderSupplier;
            // The false argument loads the class without running its static initializers at this
            // point.
            this.types = Sets.of(Class.forName("io.quarkus.opentelemetry.runtime.tracing.intrumentation.restclient.OpenTelemetryClientFilter", false, cl), Object.class);
        } catch (java.lang.Throwable e) {
            // rethrow$ lets a class-loading failure escape unchanged even though the constructor
            // declares no checked exceptions.
            throw rethrow$(e);
        }
    }

    @Override
    public String getIdentifier() {
        return "OkRHUjOCYpxqX1_98tUtW7c5mlI";
    }

    @Override
    public Object get() {
        return this;
    }

    private OpenTelemetryClientFilter doCreate(CreationalContext creationalContext) {
        // OpenTelemetry openTelemetry
        InjectableReferenceProvider openTelemetryProvider = (InjectableReferenceProvider) injectProviderSupplier.get();
        // A child creational context ties any dependent objects made for the OpenTelemetry
        // reference to the filter's own creational context.
        CreationalContextImpl openTelemetryCreationalContext = CreationalContextImpl.child(openTelemetryProvider, creationalContext);
        OpenTelemetry openTelemetry = (OpenTelemetry) openTelemetryProvider.get(openTelemetryCreationalContext);
        return new io.quarkus.opentelemetry.runtime.tracing.intrumentation.restclient.OpenTelemetryClientFilter(openTelemetry);
    }

    @Override
    public OpenTelemetryClientFilter create(CreationalContext creationalContext) {
        try {
            try {
                return doCreate(creationalContext);
            } catch (Exception e) {
                // Runtime exceptions pass through as they are; only checked exceptions get wrapped
                // in CreationException.
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw new CreationException(e);
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    @Override
    public OpenTelemetryClientFilter get(CreationalContext creationalContext) {
        Context context = Arc.container().getActiveContext(Singleton.class);
        // A fresh CreationalContextImpl owned by this bean is used, not the caller's, so the
        // singleton's dependents belong to the singleton rather than to whoever asked first.
        return (OpenTelemetryClientFilter)context.get(this, new CreationalContextImpl(this));
    }

    @Override
    public java.util.Set getTypes() {
        return this.types;
    }

    @Override
    public java.lang.Class getScope() {
        return Singleton.class;
    }

    @Override
    public java.lang.Class getBeanClass() {
        return OpenTelemetryClientFilter.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Any InjectableBean reporting the same identifier counts as equal, even if it is a
        // different object.
        if (o instanceof InjectableBean) {
            return "OkRHUjOCYpxqX1_98tUtW7c5mlI".equals(((InjectableBean)o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with the identifier-based equals.
        return -1392698625;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
