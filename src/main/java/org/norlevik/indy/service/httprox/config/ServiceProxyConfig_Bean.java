/*
 * Describes the application-scoped ServiceProxyConfig bean to the Quarkus Arc container: its
 * identifier, types, scope and how to build an instance. create makes a fresh ServiceProxyConfig
 * and runs init on it before returning it. get(CreationalContext) instead returns one shared
 * client proxy, built lazily, which forwards to whatever instance the context holds.
 */
package org.norlevik.indy.service.httprox.config;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

public class ServiceProxyConfig_Bean
        implements
            InjectableBean,
            Supplier {

    /**
     * Volatile, so a proxy written by one thread is seen fully built by others. There is no lock,
     * so simultaneous first calls can each build one; all of them forward through the same
     * identifier.
     */
    private volatile ServiceProxyConfig_ClientProxy proxy;

    private ServiceProxyConfig_ClientProxy proxy() {
        ServiceProxyConfig_ClientProxy current = proxy;
        if (current == null) {
            current = new ServiceProxyConfig_ClientProxy("dNh3ioHcEnAVZhAyBe1JrBcmBLQ");
            proxy = current;
        }
        return current;
    }

    private final Set types;

    public ServiceProxyConfig_Bean() {
        try {
            // Loads the class uninitialized through the context class loader. A failure escapes
            // the constructor unwrapped via sneakyThrow.
            types = Sets.of(Class.forName("org.norlevik.indy.service.httprox.config.ServiceProxyConfig", false,
                    Thread.currentThread().getContextClassLoader()), Object.class);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public String getIdentifier() {
        return "dNh3ioHcEnAVZhAyBe1JrBcmBLQ";
    }

    public Object get() {
        return this;
    }

    /**
     * The creational context is not used; init runs before the instance is returned to the
     * container.
     */
    private ServiceProxyConfig doCreate(CreationalContext creationalContext) {
        ServiceProxyConfig instance = new ServiceProxyConfig();
        instance.init();
        return instance;
    }

    public ServiceProxyConfig create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception throwable) {
            // Unchecked exceptions pass through as they are; only checked ones are wrapped in
            // CreationException.
            if (throwable instanceof RuntimeException) {
                throw ((RuntimeException) throwable);
            }
            throw new CreationException(throwable);
        }
    }

    public ServiceProxyConfig get(CreationalContext creationalContext) {
        return proxy();
    }

    public Set getTypes() {
        return types;
    }

    public Class getScope() {
        return ApplicationScoped.class;
    }

    public Class getBeanClass() {
        return ServiceProxyConfig.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Any InjectableBean with the same identifier counts as equal, whatever its class.
        if (obj instanceof InjectableBean) {
            return "dNh3ioHcEnAVZhAyBe1JrBcmBLQ".equals(((InjectableBean) obj).getIdentifier());
        }
        return false;
    }

    public int hashCode() {
        return -1595825129;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows the given throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
