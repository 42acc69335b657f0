/*
 * Exposes ConfigProducer.getIntegerValue as an injectable Integer bean with fixed types and
 * qualifiers. get calls create, which calls doCreate. doCreate fetches the declaring
 * ConfigProducer through its client proxy, gets the current injection point from an
 * InjectionPointProvider, and passes it to the producer method. Checked failures are wrapped in
 * CreationException. Two beans are equal when they share an identifier.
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
 * As a Supplier it returns itself, so it can be handed to code that expects a bean supplier.
 */
public class ConfigProducer_ProducerMethod_getIntegerValue_dhQE7qVWDdkn_iwoTirb1GnLaWs_Bean implements InjectableBean, Supplier {
    private final Set types;
    private final Set qualifiers;
    /**
     * Supplies the ConfigProducer bean; it is used both to obtain the instance that owns the
     * method and for getDeclaringBean.
     */
    private final Supplier declaringProviderSupplier;
    private final Supplier injectProviderSupplier1;

    public ConfigProducer_ProducerMethod_getIntegerValue_dhQE7qVWDdkn_iwoTirb1GnLaWs_Bean(final Supplier declaringProviderSupplier) {
        this.declaringProviderSupplier = declaringProviderSupplier;
        final InjectionPointProvider injectionPointProvider1 = new InjectionPointProvider();
        // Wraps one InjectionPointProvider in a fixed supplier, so every creation uses the same
        // provider object.
        injectProviderSupplier1 = new FixedValueSupplier<InjectionPointProvider>(injectionPointProvider1);
        // Bean types of the produced Integer
        this.types = Sets.of(new Type[] { Integer.class, Number.class, Serializable.class, new ParameterizedTypeImpl(Comparable.class, new Type[] { Integer.class }), Object.class });
        // Injection points must carry a ConfigProperty qualifier with these member values to
        // match; Any is present as well.
        this.qualifiers = Sets.of(new Annotation[] { Any.Literal.INSTANCE, new ConfigProperty_ArcAnnotationLiteral("", "org.eclipse.microprofile.config.configproperty.unconfigureddvalue") });
    }

    @Override
    public String getIdentifier() {
        return "KCBg4Jo33iTlcDr3PdeU56meS5I";
    }

    @Override
    public Object get() {
        return this;
    }

    private Integer doCreate(final CreationalContext creationalContext) {
        // The declaring bean is resolved in a new context owned by this bean, separate from the
        // caller's context.
        final CreationalContextImpl creationalContext1 = new CreationalContextImpl(this);
        final ClientProxy clientProxy1 = (ClientProxy)((InjectableReferenceProvider)declaringProviderSupplier.get()).get(creationalContext1);
        // Unwraps the proxy so the producer method runs on the real contextual instance.
        final Object declaringInstance = clientProxy1.arc_contextualInstance();
        final Object ipProvider = injectProviderSupplier1.get();
        // A child of the caller's context, so anything the injection point lookup creates is
        // tracked under the caller.
        final CreationalContextImpl childContext = CreationalContextImpl.child((InjectableReferenceProvider)ipProvider, creationalContext);
        final Object injectionPointInstance = ((InjectableReferenceProvider)ipProvider).get(childContext);
        return ((ConfigProducer)declaringInstance).getIntegerValue((InjectionPoint)injectionPointInstance);
    }

    @Override
    public Integer create(final CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        }
        catch (Exception exception) {
            // Runtime exceptions pass through unchanged; only checked exceptions are wrapped.
            if (exception instanceof RuntimeException) {
                throw (RuntimeException)exception;
            }
            throw new CreationException(exception);
        }
    }

    @Override
    public Integer get(final CreationalContext creationalContext) {
        final Integer instance = create(creationalContext);
        // Assumes the context is a CreationalContextImpl. If dependents were recorded, the
        // instance is registered with the parent together with them; otherwise it is returned
        // without registration.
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
        return Integer.class;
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
        // Returns true for the same reference. Null or a non-bean gives false; any other
        // InjectableBean is equal only if its identifier matches this one.
        if (obj != this) {
            if (obj == null) {
            }
            else if (!(obj instanceof InjectableBean)) {
            }
            else {
                return "KCBg4Jo33iTlcDr3PdeU56meS5I".equals(((InjectableBean)obj).getIdentifier());
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed value that does not depend on any field.
        return 1316568963;
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }
}
