/*
 * Exposes ConfigProducer.produceBooleanConfigProperty as an injectable Boolean bean with fixed
 * types and qualifiers. get calls create, which calls doCreate. doCreate obtains the declaring
 * ConfigProducer through its client proxy, gets the current injection point from an
 * InjectionPointProvider, and passes it to the producer method. Checked failures are wrapped in
 * CreationException. Equality is decided by identifier alone.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InjectionPointProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.spi.InjectionPoint;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.eclipse.microprofile.config.inject.ConfigProperty_ArcAnnotationLiteral;

/**
 * Implements Supplier by returning itself, so the bean serves as its own supplier.
 */
public class ConfigProducer_ProducerMethod_produceBooleanConfigProperty_vanAxwNEeXT5HCx4jOWn3otsCog_Bean implements InjectableBean, Supplier {
    private final Set types;
    private final Set qualifiers;
    /**
     * Gives access to the ConfigProducer bean; doCreate uses it to reach the producer's instance
     * and getDeclaringBean uses it to return the declaring bean.
     */
    private final Supplier declaringProviderSupplier;
    private final Supplier injectProviderSupplier1;

    public ConfigProducer_ProducerMethod_produceBooleanConfigProperty_vanAxwNEeXT5HCx4jOWn3otsCog_Bean(final Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        final InjectionPointProvider injectionPointProvider1 = new InjectionPointProvider();
        // A single provider instance is fixed at construction and reused for every Boolean
        // created.
        injectProviderSupplier1 = new FixedValueSupplier<InjectionPointProvider>(injectionPointProvider1);
        // Bean types of the produced Boolean
        this.types = Sets.of(new Type[] { Serializable.class, Boolean.class, new ParameterizedTypeImpl(Comparable.class, new Type[] { Boolean.class }), Object.class });
        // Matching requires the ConfigProperty qualifier with these values as well as Any.
        this.qualifiers = Sets.of(new Annotation[] { Any.Literal.INSTANCE, new ConfigProperty_ArcAnnotationLiteral("", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue") });
    }

    @Override
    public String getIdentifier() {
        return "w2jFSqvznyIdHUpVGJpwIsIb8CU";
    }

    @Override
    public Object get() {
        return this;
    }

    private Boolean doCreate(final CreationalContext creationalContext) {
        // The producer's declaring bean is fetched through a new context belonging to this bean.
        final CreationalContextImpl creationalContext1 = new CreationalContextImpl(this);
        final ClientProxy clientProxy1 = (ClientProxy)((InjectableReferenceProvider)declaringProviderSupplier.get()).get(creationalContext1);
        // Calls go to the underlying instance, not through the proxy.
        final Object declaringInstance = clientProxy1.arc_contextualInstance();
        final Object ipProvider = injectProviderSupplier1.get();
        // A child of the incoming context, so dependents created while resolving the injection
        // point stay attached to the caller.
        final CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)ipProvider, creationalContext);
        final Object injectionPointInstance = ((InjectableReferenceProvider)ipProvider).get(childContext);
        return ((ConfigProducer)declaringInstance).produceBooleanConfigProperty((InjectionPoint)injectionPointInstance);
    }

    @Override
    public Boolean create(final CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        }
        catch (Exception exception) {
            // Runtime exceptions are rethrown as they are; checked ones become CreationException.
            if (exception instanceof RuntimeException) {
                throw (RuntimeException)exception;
            }
            throw new CreationException(exception);
        }
    }

    @Override
    public Boolean get(final CreationalContext creationalContext) {
        final Boolean instance = create(creationalContext);
        // The cast requires a CreationalContextImpl. The value is added to its parent only if
        // dependents were recorded, so they stay tied to this instance.
        if (!((CreationalContextImpl)creationalContext).hasDependentInstances()) {
            return instance;
        }
        CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
        return instance;
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Set getQualifiers() {
        return qualifiers;
    }

    @Override
    public InjectableBean getDeclaringBean() {
        return (InjectableBean)declaringProviderSupplier.get();
    }

    @Override
    public Class getBeanClass() {
        return ConfigProducer.class;
    }

    @Override
    public Class getImplementationClass() {
        return Boolean.class;
    }

    @Override
    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.PRODUCER_METHOD;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public boolean equals(final Object obj) {
        // The same reference is equal. Null or a non-bean is not. Another InjectableBean is equal
        // only when its identifier string matches.
        if (obj != this) {
            if (obj == null) {
            }
            else if (!(obj instanceof InjectableBean)) {
            }
            else {
                return "w2jFSqvznyIdHUpVGJpwIsIb8CU".equals(((InjectableBean)obj).getIdentifier());
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash code, the same for every instance of this class.
        return -845843477;
    }

    @Override
    public String toString() {
        // The text form comes from Beans.toString and is not built here.
        return Beans.toString(this);
    }
}
