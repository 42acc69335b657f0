/*
 * Exposes the Versioning returned by VersioningProvider.getVersioningInstance as a bean with the
 * Default and Any qualifiers. get never checks a stored instance. Each call runs create, which
 * fetches the provider through the declaring bean and calls the producer method again. If the
 * caller's context already holds dependent instances, the result is also registered with the
 * parent context. getDeclaringBean and getKind report the provider bean and PRODUCER_METHOD.
 */
package org.norlevik.indy.service.httprox.stats;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Default;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Producer-method bean yielding {@link org.norlevik.indy.service.httprox.stats.Versioning} instances
 * from {@link VersioningProvider#getVersioningInstance()}.
 *
 * @see VersioningProvider
 */
public class VersioningProvider_ProducerMethod_getVersioningInstance_U_bEy3EGhGkrWS02aMVWRQ12jc0_Bean implements InjectableBean<org.norlevik.indy.service.httprox.stats.Versioning>, Supplier
{
    private final Set<Type> types;

    /**
     * Default and Any, the qualifiers this Versioning bean is matched by.
     */
    private final Set<Annotation> qualifiers;

    /**
     * Supplies the bean that produces the VersioningProvider. It is resolved on every creation and
     * every getDeclaringBean call.
     */
    private final Supplier<InjectableBean<org.norlevik.indy.service.httprox.stats.VersioningProvider>> declaringProviderSupplier;

    public VersioningProvider_ProducerMethod_getVersioningInstance_U_bEy3EGhGkrWS02aMVWRQ12jc0_Bean(Supplier<InjectableBean<org.norlevik.indy.service.httprox.stats.VersioningProvider>> declaringProviderSupplier)
    {
        this.declaringProviderSupplier = declaringProviderSupplier;
        try {
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.types = Sets.of(
                    Class.forName("org.norlevik.indy.service.httprox.stats.Versioning", false, contextClassLoader),
                    Object.class);
        } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
        }

        // Built after the types, with the standard Default and Any literals.
        this.qualifiers = Sets.of(
                Default.Literal.INSTANCE,
                Any.Literal.INSTANCE);
    }

    @Override
    public String getIdentifier() {
        return "9PFgPwtsHIc75hZZT124QfnvmOc";
    }

    @Override
    public Object get() {
        return this;
    }

    private org.norlevik.indy.service.httprox.stats.Versioning doCreate(CreationalContext<org.norlevik.indy.service.httprox.stats.Versioning> creationalContext) {
        // The provider is requested under a new context owned by this bean, not under the caller's
        // creationalContext.
        CreationalContextImpl<?> ctx = new CreationalContextImpl<>(this);
        // The declaring bean is fetched and asked for its instance on every call, so nothing is
        // cached here.
        VersioningProvider bean = (org.norlevik.indy.service.httprox.stats.VersioningProvider) declaringProviderSupplier.get().get((CreationalContext) ctx);
        // Whatever getVersioningInstance returns is passed back as it is.
        return bean.getVersioningInstance();
    }

    @Override
    public org.norlevik.indy.service.httprox.stats.Versioning create(CreationalContext<org.norlevik.indy.service.httprox.stats.Versioning> creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new CreationException(e);
        }
    }

    @Override
    public org.norlevik.indy.service.httprox.stats.Versioning get(CreationalContext<org.norlevik.indy.service.httprox.stats.Versioning> creationalContext) {
        // create runs on every call, so two lookups lead to two calls of the producer method.
        org.norlevik.indy.service.httprox.stats.Versioning bean = create(creationalContext);
        // The cast requires the caller to pass a CreationalContextImpl. When the context has no
        // dependent instances, the result is returned without being registered.
        if (!((CreationalContextImpl<org.norlevik.indy.service.httprox.stats.Versioning>)creationalContext).hasDependentInstances()) {
            return bean;
        }
        // Links the produced object to the parent of creationalContext, so it is released together
        // with that parent.
        io.quarkus.arc.impl.CreationalContextImpl.addDependencyToParent(this, bean, creationalContext);
        return bean;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public InjectableBean<org.norlevik.indy.service.httprox.stats.VersioningProvider> getDeclaringBean() {
        // Calls the supplier each time rather than keeping the bean in a field.
        return declaringProviderSupplier.get();
    }

    @Override
    public Class<?> getBeanClass() {
        // The bean class is the provider that declares the producer method, not the produced type.
        return VersioningProvider.class;
    }

    @Override
    public Class<?> getImplementationClass() {
        // The produced type, Versioning, is reported as the implementation class.
        return Versioning.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public Kind getKind() {
        // Marks this as a producer-method bean rather than a class bean.
        return Kind.PRODUCER_METHOD;
    }

    @Override
    public int hashCode() {
        return -244266433;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
          return true;
        }
        // Matches any InjectableBean with the same identifier, whatever its class.
        return (obj == null) ? false : (obj instanceof InjectableBean) ? "9PFgPwtsHIc75hZZT124QfnvmOc".equals(((InjectableBean)obj).getIdentifier()) : false;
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
