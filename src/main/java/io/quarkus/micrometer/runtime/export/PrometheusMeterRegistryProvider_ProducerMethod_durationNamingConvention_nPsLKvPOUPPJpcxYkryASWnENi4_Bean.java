/*
 * Supplies PrometheusDurationNamingConvention values for injection by getting an instance of the
 * declaring PrometheusMeterRegistryProvider bean and calling its durationNamingConvention method.
 * The constructor resolves the advertised bean types once through the thread's context class
 * loader. Each call to get(CreationalContext) goes through create to doCreate, so every lookup
 * builds a new value. The value is registered with the parent context only when that context
 * already tracks dependent instances. Equality and hashing rest on a fixed identifier and a
 * constant, not on instance state.
 */
package io.quarkus.micrometer.runtime.export;

import io.micrometer.prometheus.PrometheusDurationNamingConvention;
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
public class PrometheusMeterRegistryProvider_ProducerMethod_durationNamingConvention_nPsLKvPOUPPJpcxYkryASWnENi4_Bean implements InjectableBean, Supplier {
    /**
     * Types an injection point may match: the duration convention itself, NamingConvention, Object
     * and PrometheusNamingConvention. The set is built once and returned by every getTypes call.
     */
    private final Set types;

    /**
     * Yields the declaring provider bean. doCreate casts it to InjectableReferenceProvider and
     * getDeclaringBean casts it to InjectableBean, so the supplied object must implement both.
     */
    private final Supplier declaringProviderSupplier;

    public PrometheusMeterRegistryProvider_ProducerMethod_durationNamingConvention_nPsLKvPOUPPJpcxYkryASWnENi4_Bean(Supplier declaringProviderSupplier) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.declaringProviderSupplier = declaringProviderSupplier;
            // Passing false to Class.forName loads each class without running its static
            // initializers; a class that cannot be found throws ClassNotFoundException, which the
            // catch below passes on unchecked.
            this.types = Sets.of(Class.forName("io.micrometer.prometheus.PrometheusDurationNamingConvention", false, cl), Class.forName("io.micrometer.core.instrument.config.NamingConvention", false, cl), Object.class, Class.forName("io.micrometer.prometheus.PrometheusNamingConvention", false, cl));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public String getIdentifier() {
        return "B-BGV190VMmMcwiNohyP3hc4yMk";
    }

    @Override
    public Object get() {
        // Returning itself lets this bean be handed out wherever a Supplier of it is expected.
        return this;
    }

    private PrometheusDurationNamingConvention doCreate(CreationalContext creationalContext) {
        // The declaring instance is obtained with a new CreationalContextImpl bound to this bean,
        // not with the context passed to doCreate.
        return ((PrometheusMeterRegistryProvider) ((InjectableReferenceProvider) declaringProviderSupplier.get())
            .get(new CreationalContextImpl<>(this)))
                .durationNamingConvention();
    }

    public PrometheusDurationNamingConvention create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            // Unchecked exceptions pass through unchanged; only checked ones are wrapped in
            // CreationException.
            if (e instanceof RuntimeException) {
                throw ((RuntimeException) e);
            }
            throw new CreationException(e);
        }
    }

    public PrometheusDurationNamingConvention get(CreationalContext creationalContext) {
        PrometheusDurationNamingConvention instance = create(creationalContext);
        // The cast requires the caller to pass a CreationalContextImpl; any other kind fails with
        // ClassCastException after the instance has already been created.
        if (!((CreationalContextImpl) creationalContext).hasDependentInstances()) {
            return instance;
        }
        // Registering the instance with the parent context ties its lifecycle to the context that
        // asked for it.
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
        return PrometheusDurationNamingConvention.class;
    }

    public boolean isDefaultBean() {
        // A default bean is one the container uses only when no other bean provides these types.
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
                // Any InjectableBean reporting the same identifier is equal, even one of another
                // class.
                return "B-BGV190VMmMcwiNohyP3hc4yMk".equals(((InjectableBean) obj).getIdentifier());
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -429932849;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The type parameter is erased, so this cast is not checked. The original throwable is
        // thrown as it is, while callers see only RuntimeException in the signature.
        throw (T) thrown;
    }
}
