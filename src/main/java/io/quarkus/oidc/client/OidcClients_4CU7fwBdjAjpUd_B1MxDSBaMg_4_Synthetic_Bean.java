/*
 * Provides OidcClients as a singleton synthetic bean whose instance is built by a provider
 * function held in ArcRecorder.syntheticBeanProviders under a fixed key. Lookups through get go to
 * the active Singleton context, which calls create only when it has no instance yet. create calls
 * doCreate, which builds a SyntheticCreationalContextImpl with no parameters and no injected
 * references and passes it to createSynthetic. If the provider is not yet registered, a
 * CreationException describes the expected init ordering. Destroying the instance hands it to a
 * CloseableDestroyer, and failures are logged rather than rethrown.
 */
package io.quarkus.oidc.client;

import io.quarkus.arc.Arc;
import io.quarkus.arc.BeanDestroyer;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.SyntheticCreationalContext;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.impl.UncaughtExceptions;
import io.quarkus.arc.runtime.ArcRecorder;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.inject.Singleton;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jboss.logging.Logger;

@SuppressWarnings("unchecked")
public class OidcClients_4CU7fwBdjAjpUd_B1MxDSBaMg_4_Synthetic_Bean implements InjectableBean, Supplier {
    /**
     * Contains OidcClients and Object; it is resolved once and returned by every getTypes call.
     */
    private final Set types;

    /**
     * An empty, shared parameter map passed to the destroyer and the synthetic context alike, so
     * neither sees any parameters.
     */
    private final Map params = Collections.emptyMap();

    public OidcClients_4CU7fwBdjAjpUd_B1MxDSBaMg_4_Synthetic_Bean() {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            // The class is loaded without static initialization; if it cannot be resolved, the
            // exception leaves the constructor unchecked.
            this.types = Sets.of(Class.forName("io.quarkus.oidc.client.OidcClients", false, cl), Object.class);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public String getIdentifier() {
        return "4CU7fwBdjAjpUd_B1MxDSBaMg-4";
    }

    @Override
    public Object get() {
        // As a Supplier, this bean returns itself.
        return this;
    }

    private void doDestroy(OidcClients instance, CreationalContext ctx) {
        // Each destroy call uses its own CloseableDestroyer, which closes the instance.
        BeanDestroyer destroyer = new BeanDestroyer.CloseableDestroyer();
        destroyer.destroy(instance, ctx, this.params);
    }

    public void destroy(OidcClients instance, CreationalContext ctx) {
        try {
            doDestroy(instance, ctx);
        } catch (Throwable e) {
            Logger logger = UncaughtExceptions.LOGGER;
            // The stack trace is only logged at debug level
            if (logger.isDebugEnabled()) {
                logger.error(
                        "Error occurred while destroying instance of SYNTHETIC bean [types=[io.quarkus.oidc.client.OidcClients, java.lang.Object], qualifiers=[@Default, @Any], target=n/a]",
                        e);
            } else {
                // Outside debug level, only the exception's class and message are appended,
                // through its toString.
                logger.error(
                        "Error occurred while destroying instance of SYNTHETIC bean [types=[io.quarkus.oidc.client.OidcClients, java.lang.Object], qualifiers=[@Default, @Any], target=n/a]"
                                + ": " + e);
            }
        }
    }

    @Override
    public void destroy(Object instance, CreationalContext ctx) {
        // Untyped entry point from the interface; an argument that is not an OidcClients throws
        // ClassCastException here instead of being logged.
        destroy((OidcClients) instance, ctx);
    }

    private OidcClients doCreate(CreationalContext ctx) {
        // No injection points are declared, so the map of injected references stays empty.
        Map injectedReferences = Collections.emptyMap();
        Map<String, Object> params = this.params;
        SyntheticCreationalContextImpl syntheticContext = new SyntheticCreationalContextImpl<OidcClients>(ctx,
                params, injectedReferences);
        try {
            return createSynthetic(syntheticContext);
        } catch (Exception e) {
            // Wraps any Exception, including the missing-provider CreationException from
            // createSynthetic, adding this bean's identifier and the cause's text to the message.
            throw new CreationException(
                    "Error creating synthetic bean [" + "4CU7fwBdjAjpUd_B1MxDSBaMg-4" + "]: " + e.toString(), e);
        }
    }

    private OidcClients createSynthetic(SyntheticCreationalContext ctx) {
        // Entries in this static map appear at runtime init; reading it earlier gives null and
        // triggers the exception below.
        Object provider = ArcRecorder.syntheticBeanProviders
                .get("io_quarkus_oidc_client_OidcClients_1b8acd4065c7104974ed97babac6d331c4877198");
        if (provider != null) {
            // The provider's result is cast to OidcClients; a result of another type fails here
            // with ClassCastException.
            return (OidcClients) ((Function) provider).apply(ctx);
        }
        throw new CreationException(
                "Synthetic bean instance for io.quarkus.oidc.client.OidcClients not initialized yet: io_quarkus_oidc_client_OidcClients_1b8acd4065c7104974ed97babac6d331c4877198\n\t- a synthetic bean initialized during RUNTIME_INIT must not be accessed during STATIC_INIT\n\t- RUNTIME_INIT build steps that require access to synthetic beans initialized during RUNTIME_INIT should consume the SyntheticBeansRuntimeInitBuildItem");
    }

    public OidcClients create(CreationalContext ctx) {
        try {
            return doCreate(ctx);
        } catch (Exception e) {
            // A CreationException from doCreate is unchecked and passes through unchanged; only
            // checked exceptions are wrapped again.
            if (e instanceof RuntimeException) {
                throw ((RuntimeException) e);
            }
            throw new CreationException(e);
        }
    }

    public OidcClients get(CreationalContext ctx) {
        // The singleton context reuses its stored instance or builds one through create with a
        // fresh CreationalContextImpl, so all lookups in the container share one OidcClients.
        return (OidcClients) Arc.container().getActiveContext(Singleton.class).get(this,
                new CreationalContextImpl<>(this));
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getScope() {
        return Singleton.class;
    }

    public Class getBeanClass() {
        return OidcClients.class;
    }

    public Class getImplementationClass() {
        return OidcClients.class;
    }

    public InjectableBean.Kind getKind() {
        return InjectableBean.Kind.SYNTHETIC;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                if (!(obj instanceof InjectableBean)) {
                    return false;
                }
                // Equality depends only on a matching identifier from any InjectableBean.
                return "4CU7fwBdjAjpUd_B1MxDSBaMg-4".equals(((InjectableBean) obj).getIdentifier());
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1618209880;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // With the type parameter erased, this cast is not checked, so the original throwable
        // propagates without being declared.
        throw (T) thrown;
    }
}
