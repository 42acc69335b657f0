/*
 * Registers ProxyTransfersExecutor as a bean without a client proxy. The constructor records the
 * config supplier and two lookup types, the class itself and Object. create builds an instance and
 * fills only its config field. get calls create on every request, so each caller receives a new
 * instance.
 */
package org.norlevik.indy.service.httprox.handler;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;

import java.util.Set;
import java.util.function.Supplier;

import org.norlevik.indy.service.httprox.config.ProxyConfiguration;

public class ProxyTransfersExecutor_Bean implements InjectableBean, Supplier {
    private final Set types;
    private final Supplier configProvider;

    public ProxyTransfersExecutor_Bean(Supplier config) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            this.configProvider = config;
            // Loaded with initialize set to false through the context class loader. A missing
            // class is rethrown as is through rethrow.
            this.types = Sets.of(Class.forName("org.norlevik.indy.service.httprox.handler.ProxyTransfersExecutor", false, classLoader), Object.class);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public String getIdentifier() {
        return "9kqPvDoDZf9S99iDxVmjQJHf6M0";
    }

    public Object get() {
        return this;
    }

    /**
     * Only config is injected, under a child of the given context. A RuntimeException from the
     * provider is rewrapped with a message naming the field. No post-construction method is
     * called.
     */
    private ProxyTransfersExecutor doCreate(CreationalContext context) {
        ProxyTransfersExecutor executor = new ProxyTransfersExecutor();

        Object injected;
        try {
            injected = this.configProvider.get();
            injected = ((InjectableReferenceProvider)injected).get(CreationalContextImpl.child((InjectableReferenceProvider)injected, context));
            executor.config = (ProxyConfiguration)injected;
        } catch (RuntimeException e) {
            throw new RuntimeException("Error injecting org.norlevik.indy.service.httprox.config.ProxyConfiguration org.norlevik.indy.service.httprox.handler.ProxyTransfersExecutor.config", e);
        }

        return executor;
    }

    public ProxyTransfersExecutor create(CreationalContext context) {
        try {
            return this.doCreate(context);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new CreationException(e);
            }
        }
    }

    /**
     * Makes a fresh instance on each call. If injecting it left dependent instances in the
     * context, the executor is registered with the parent so it is tracked alongside them;
     * otherwise nothing is recorded. The cast means the context must be a CreationalContextImpl,
     * or a ClassCastException is thrown.
     */
    public ProxyTransfersExecutor get(CreationalContext context) {
        ProxyTransfersExecutor executor = this.create(context);
        if (!((CreationalContextImpl)context).hasDependentInstances()) {
            return executor;
        } else {
            CreationalContextImpl.addDependencyToParent(this, executor, context);
            return executor;
        }
    }

    public Set getTypes() {
        return this.types;
    }

    public Class getBeanClass() {
        return ProxyTransfersExecutor.class;
    }

    public boolean isSuppressed() {
        return false;
    }

    /**
     * Matches any InjectableBean with this identifier, whatever its class.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o != null) {
                if (o instanceof InjectableBean) {
                    return "9kqPvDoDZf9S99iDxVmjQJHf6M0".equals(((InjectableBean)o).getIdentifier());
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
        return -1321894478;
    }

    public String toString() {
        return Beans.toString(this);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable escape without a throws clause.
        throw (T)thrown;
    }
}
