/*
 * Supplies PrometheusNamingConvention values for injection by getting an instance of the declaring
 * PrometheusMeterRegistryProvider bean and calling its namingConvention method. The bean types are
 * resolved once in the constructor through the context class loader. get(CreationalContext)
 * delegates to create and then doCreate, so each lookup yields a new value. That value is attached
 * to the parent context only when the context already holds dependent instances. Identity depends
 * only on a fixed identifier string and a constant hash.
 */
package io.quarkus.micrometer.runtime.export;

import io.micrometer.prometheus.PrometheusNamingConvention;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

@SuppressWarnings("unchecked")
public class PrometheusMeterRegistryProvider_ProducerMethod_namingConvention_P1knSmI_2PQ3EyGq5rYPBY9SDL8_Bean implements InjectableBean, Supplier {
    /**
     * Types this bean is offered under: NamingConvention, Object and PrometheusNamingConvention.
     * It is filled once in the constructor and shared by all getTypes calls.
     */
    private final Set types;

    /**
     * Provides the declaring bean. It is cast to InjectableReferenceProvider to get an instance
     * and to InjectableBean for getDeclaringBean, so it must implement both.
     */
    private final Supplier declaringProviderSupplier;

    public PrometheusMeterRegistryProvider_ProducerMethod_namingConvention_P1knSmI_2PQ3EyGq5rYPBY9SDL8_Bean(Supplier declaringProviderSupplier) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            // Classes are loaded without static initialization. If any name cannot be resolved,
            // the resulting ClassNotFoundException is passed on unchecked by the catch below.
            this.types = Sets.of(Class.forName("io.micrometer.core.instrument.config.NamingConvention", false, cl), Object.class, Class.forName("io.micrometer.prometheus.PrometheusNamingConvention", false, cl));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public String getIdentifier() {
        return "cw9C_ujgNw8tuPHJ9vA27bv48ws";
    }

    @Override
    public Object get() {
        // As a Supplier, this bean simply yields itself.
        return this;
    }

    private PrometheusNamingConvention doCreate(CreationalContext creationalContext) {
        // The declaring instance comes from a fresh CreationalContextImpl owned by this bean,
        // independent of the context handed to doCreate.
        return ((PrometheusMeterRegistryProvider) ((InjectableReferenceProvider) declaringProviderSupplier.get())
            .get(new CreationalContextImpl<>(this)))
                .namingConvention();
    }

    public PrometheusNamingConvention create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // RuntimeExceptions are rethrown as they are; checked exceptions become a
            // CreationException.
            if (e instanceof RuntimeException) {
                throw ((RuntimeException) e);
            }
            throw new CreationException(e);
        }
    }

    public PrometheusNamingConvention get(CreationalContext creationalContext) {
        PrometheusNamingConvention instance = create(creationalContext);
        // The context must be a CreationalContextImpl, or this cast throws after creation has run.
        if (!((CreationalContextImpl) creationalContext).hasDependentInstances()) {
            return instance;
        }
        // The new value is recorded as a dependency of the requesting context so it follows that
        // context's lifecycle.
        CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        return instance;
    }

    public Set getTypes() {
        return this.types;
    }

    public InjectableBean getDeclaringBean() {
        return (InjectableBean) this.declaringProviderSupplier.get();
    }

    public Class getBeanClass() {
        return PrometheusMeterRegistryProvider.class;
    }

    public Class getImplementationClass() {
        return PrometheusNamingConvention.class;
    }

    public boolean isDefaultBean() {
        // The container uses this as a default bean, only when no other bean provides the same
        // types.
        return true;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.PRODUCER_METHOD;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                if (!(obj instanceof InjectableBean)) {
                    return false;
                }
                // Equal to every InjectableBean carrying the same identifier, regardless of its
                // class.
                return "cw9C_ujgNw8tuPHJ9vA27bv48ws".equals(((InjectableBean) obj).getIdentifier());
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1806749802;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable escapes unchanged without
        // callers having to declare it.
        throw (T) thrown;
    }
}
