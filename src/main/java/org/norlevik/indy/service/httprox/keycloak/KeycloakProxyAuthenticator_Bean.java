/*
 * Registers KeycloakProxyAuthenticator with the Arc container as an application-scoped bean. A
 * lookup through get(CreationalContext) does not build the authenticator. It returns one shared
 * client proxy, made on the first call and cached. The proxy asks the container for the real
 * instance, and that instance is built by create. create calls the no-argument constructor, then
 * fills the httproxConfig and keycloakConfig fields from the two reference providers passed to the
 * constructor. Equality depends only on the identifier string, so any InjectableBean that reports
 * the same identifier is equal to this one.
 */
package org.norlevik.indy.service.httprox.keycloak;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import org.norlevik.indy.service.httprox.config.KeycloakConfig;
import org.norlevik.indy.service.httprox.config.ProxyConfiguration;

/**
 * Application-scoped bean for {@link KeycloakProxyAuthenticator}; lookups receive a lazily created client proxy.
 *
 * @see KeycloakProxyAuthenticator
 */
public class KeycloakProxyAuthenticator_Bean
    implements InjectableBean<org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator>,
               Supplier
{




    /**
     * Provider of the ProxyConfiguration that goes into httproxConfig. The supplier is stored here
     * and called only when an instance is created.
     */
    private final Supplier<InjectableReferenceProvider<ProxyConfiguration>> proxyConfigSupplier;

    private final Supplier<InjectableReferenceProvider<KeycloakConfig>> keycloakConfigSupplier;

    /**
     * Holds the KeycloakProxyAuthenticator class and Object, which are the bean types this bean is
     * matched by.
     */
    private final Set<Type> types;

    /**
     * Cached client proxy, null until proxy() first runs. It is volatile so that a proxy written
     * by one thread is seen whole by others.
     */
    private volatile org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator_ClientProxy proxy;

    private org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator_ClientProxy proxy() {
        // The field is read once into a local so that the check and the return use the same value.
        // Two threads making the first call at the same time may each build a proxy, and the later
        // write stays cached.
        org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator_ClientProxy v = proxy;
        if (v == null) {
            // Passes the same identifier that getIdentifier returns, and the proxy uses it to look
            // this bean up in the container.
            v = new org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator_ClientProxy("dU1X2T0HtAizQZJfpwsTxH4wDAw");
            proxy = v;
        }
        return v;
    }

    public KeycloakProxyAuthenticator_Bean(Supplier<InjectableReferenceProvider<ProxyConfiguration>> proxyConfigSupplier,Supplier<InjectableReferenceProvider<KeycloakConfig>> keycloakConfigSupplier)
    {




        this.proxyConfigSupplier = proxyConfigSupplier;
        this.keycloakConfigSupplier = keycloakConfigSupplier;
        try {
            // forName with initialize set to false loads the class through the thread's context
            // class loader without running its static initializers.
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            this.types = Sets.of(
                    Class.forName("org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator", false, contextClassLoader),
                    Object.class);
        } catch (ClassNotFoundException e) {
            // sneakyThrow rethrows the ClassNotFoundException unchanged, so the constructor needs
            // no throws clause.
            throw sneakyThrow(e);
        }
    }

    @Override
    public String getIdentifier() {
        return "dU1X2T0HtAizQZJfpwsTxH4wDAw";
    }

    @Override
    public Object get() {
        // Returns the bean itself, so the bean can be passed around as a Supplier of itself. This
        // is the form the other bean constructors here take their dependencies in.
        return this;
    }

    private org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator doCreate(CreationalContext<org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator> creationalContext) {
        // The instance is built with its no-argument constructor first, and its fields are
        // assigned afterwards.
        org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator instance = new org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator();
        try {
            InjectableReferenceProvider<?> providerBean = proxyConfigSupplier.get();
            // The provider gets a child of creationalContext, so anything it creates is tracked
            // under the context of the instance being built.
            CreationalContextImpl<?> ctx = io.quarkus.arc.impl.CreationalContextImpl.child(providerBean, creationalContext);
            instance.httproxConfig = (org.norlevik.indy.service.httprox.config.ProxyConfiguration) providerBean.get((CreationalContext) ctx);
        } catch (RuntimeException ex) {
            // The original exception is kept as the cause, and the message names the field that
            // failed.
            throw new RuntimeException("Error injecting org.norlevik.indy.service.httprox.config.ProxyConfiguration org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator.httproxConfig", ex);
        }






        // This runs only if httproxConfig was set; if that injection fails, keycloakConfig is
        // never attempted.
        try {
            InjectableReferenceProvider<?> providerBean = keycloakConfigSupplier.get();
            CreationalContextImpl<?> ctx = io.quarkus.arc.impl.CreationalContextImpl.child(providerBean, creationalContext);
            instance.keycloakConfig = (org.norlevik.indy.service.httprox.config.KeycloakConfig) providerBean.get((CreationalContext) ctx);
        } catch (RuntimeException ex) {
            throw new RuntimeException("Error injecting org.norlevik.indy.service.httprox.config.KeycloakConfig org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator.keycloakConfig", ex);
        }



        return instance;
    }

    @Override
    public org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator create(CreationalContext<org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator> creationalContext) {
        // RuntimeExceptions pass through unchanged, and any other exception is wrapped in a
        // CreationException.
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
    public org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator get(CreationalContext<org.norlevik.indy.service.httprox.keycloak.KeycloakProxyAuthenticator> creationalContext) {
        // Ignores creationalContext and returns the shared proxy. The real instance is created
        // only when a method is called on the proxy.
        return proxy();
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return ApplicationScoped.class;
    }

    @Override
    public Class<?> getBeanClass() {
        return KeycloakProxyAuthenticator.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public int hashCode() {
        return 1200176010;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
          return true;
        }
        // Matches any InjectableBean with the same identifier, whatever its class.
        return (obj == null) ? false : (obj instanceof InjectableBean) ? "dU1X2T0HtAizQZJfpwsTxH4wDAw".equals(((InjectableBean)obj).getIdentifier()) : false;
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
