/*
 * Describes to the container how to build the singleton OidcClientRequestFilter and what it may be
 * injected as. The constructor prepares one injection-point provider for each of the filter's two
 * config fields and records the bean's type set. When the singleton context needs an instance it
 * calls create, which builds the filter, fills the inherited OidcClientsConfig field, then the
 * filter's own OidcClientFilterConfig field, and only then calls init. Equality rests on the bean
 * identifier alone.
 */
package io.quarkus.oidc.client.filter;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;
import io.quarkus.oidc.client.filter.runtime.OidcClientFilterConfig;
import io.quarkus.oidc.client.runtime.AbstractTokensProducer;
import io.quarkus.oidc.client.runtime.OidcClientsConfig;

import jakarta.enterprise.context.spi.Context;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.literal.InjectLiteral;
import jakarta.ws.rs.Priorities;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public class OidcClientRequestFilter_Bean
        implements
            InjectableBean<OidcClientRequestFilter>, Supplier {

    /**
     * Bean identifier shared by getIdentifier and equals; it is set once in the static
     * initializer.
     */
    private static final java.lang.String id;

    private final Set<Type> types;

    /**
     * Each of these two suppliers replaces the one passed in and returns the same injection-point
     * provider on every call.
     */
    private final Supplier injectProviderSupplier1;
    private final Supplier injectProviderSupplier2;

    public OidcClientRequestFilter_Bean(Supplier injectProviderSupplier1,
            Supplier injectProviderSupplier2) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Set<Annotation> ipQualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            HashSet<Annotation> qualifiers1 = new HashSet<Annotation>();
            qualifiers1.add(InjectLiteral.INSTANCE);
            // The first field is declared on AbstractTokensProducer, not on the filter, so the
            // lookup must name the superclass that declares it.
            Field ipField1 = Reflections.findField(AbstractTokensProducer.class,
                    "oidcClientsConfig");
            // Passing false loads the class without running its static initializers.
            Class ipType1 = Class.forName("io.quarkus.oidc.client.runtime.OidcClientsConfig", false, cl);
            InjectableReferenceProvider injectableReferenceProvider1 = new CurrentInjectionPointProvider(
                    this, injectProviderSupplier1, ipType1, ipQualifiers, qualifiers1, ipField1, -1, false);
            // Wrapping fixes the provider built above, so doCreate reuses it rather than calling
            // the supplier passed to the constructor again.
            this.injectProviderSupplier1 = new FixedValueSupplier(injectableReferenceProvider1);
            Set<Annotation> ipQualifiers2 = Qualifiers.IP_DEFAULT_QUALIFIERS;
            HashSet<Annotation> qualifiers2 = new HashSet<Annotation>();
            qualifiers2.add(InjectLiteral.INSTANCE);
            Field ipField2 = Reflections.findField(OidcClientRequestFilter.class,
                    "oidcClientFilterConfig");
            Class ipType2 = Class.forName("io.quarkus.oidc.client.filter.runtime.OidcClientFilterConfig", false, cl);
            InjectableReferenceProvider injectableReferenceProvider2 = new CurrentInjectionPointProvider(
                    this, injectProviderSupplier2, ipType2, ipQualifiers2, qualifiers2, ipField2, -1, false);
            this.injectProviderSupplier2 = new FixedValueSupplier(injectableReferenceProvider2);
            // These types decide what injection points can receive this bean: the filter itself,
            // its abstract bases, ClientRequestFilter and Object.
            this.types = Sets.of(
                    Class.forName("io.quarkus.oidc.client.filter.runtime.AbstractOidcClientRequestFilter", false, cl),
                    Class.forName("jakarta.ws.rs.client.ClientRequestFilter", false, cl),
                    Class.forName("io.quarkus.oidc.client.runtime.AbstractTokensProducer", false, cl),
                    Class.forName("io.quarkus.oidc.client.filter.OidcClientRequestFilter", false, cl), Object.class);
        } catch (final Throwable t) {
            // Any failure here, such as a missing class or field, escapes unchanged and unwrapped,
            // so bean setup stops right away.
            throw rethrow$(t);
        }
    }

    public java.lang.String getIdentifier() {
        return id;
    }

    /**
     * Serves as a Supplier of itself, letting code that expects a supplier obtain this bean
     * object.
     */
    public Object get() {
        return this;
    }

    @Override
    public OidcClientRequestFilter create(CreationalContext creationalContext) {
        try {
            return this.doCreate(creationalContext);
        } catch (final Exception e) {
            // Unchecked exceptions pass through as they are; only checked ones are wrapped in
            // CreationException.
            if (e instanceof RuntimeException) {
                throw e;
            } else {
                throw new CreationException(e);
            }
        }
    }

    @Override
    public OidcClientRequestFilter get(CreationalContext creationalContext) {
        // Goes through the active singleton context, so the filter is created at most once and
        // later calls return that same instance.
        Context context = Arc.container().getActiveContext(jakarta.inject.Singleton.class);
        return (OidcClientRequestFilter) context.get(this, new CreationalContextImpl(this));
    }

    private OidcClientRequestFilter doCreate(CreationalContext ctx) {
        OidcClientRequestFilter instance = new OidcClientRequestFilter();
        try {
            InjectableReferenceProvider ip1 = (InjectableReferenceProvider) this.injectProviderSupplier1
                    .get();
            // Each injected value gets a child creational context, so dependent objects created
            // for it are tied to the filter's lifecycle.
            CreationalContextImpl ctx1 = CreationalContextImpl.child(ip1, ctx);
            instance.oidcClientsConfig = (OidcClientsConfig) ip1.get(ctx1);
        } catch (final RuntimeException e) {
            // The message names the failing injection point and keeps the cause, so a config error
            // shows which field could not be filled.
            throw new RuntimeException(
                    "Error injecting io.quarkus.oidc.client.runtime.OidcClientsConfig io.quarkus.oidc.client.runtime.AbstractTokensProducer.oidcClientsConfig",
                    e);
        }
        try {
            InjectableReferenceProvider ip2 = (InjectableReferenceProvider) this.injectProviderSupplier2
                    .get();
            CreationalContextImpl ctx2 = CreationalContextImpl.child(ip2, ctx);
            instance.oidcClientFilterConfig = (OidcClientFilterConfig) ip2.get(ctx2);
        } catch (final RuntimeException e) {
            throw new RuntimeException(
                    "Error injecting io.quarkus.oidc.client.filter.runtime.OidcClientFilterConfig io.quarkus.oidc.client.filter.OidcClientRequestFilter.oidcClientFilterConfig",
                    e);
        }
        // init runs only after both config fields are set, since it may read them; moving it
        // earlier would expose unset fields.
        instance.init();
        return instance;
    }

    public Set<Type> getTypes() {
        return this.types;
    }

    public Class<? extends Annotation> getScope() {
        return jakarta.inject.Singleton.class;
    }

    public int getPriority() {
        return Priorities.AUTHENTICATION;
    }

    public Class getBeanClass() {
        return OidcClientRequestFilter.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    /**
     * Any InjectableBean with the same identifier counts as equal, whatever its class.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                if (other instanceof InjectableBean) {
                    return id.equals(((InjectableBean) other).getIdentifier());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        // A fixed value that depends on no field; objects that are equal here always get the same
        // hash.
        return -1043092821;
    }

    public java.lang.String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        id = "vFKs7Q6IG1QqqP2jZmRkpIJ9nBY";
    }
}
