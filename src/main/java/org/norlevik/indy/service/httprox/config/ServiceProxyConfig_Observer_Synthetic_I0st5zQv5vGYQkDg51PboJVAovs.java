/*
 * Reacts to the startup event by looking up the ServiceProxyConfig bean's client proxy and asking
 * it for its contextual instance. That instance is therefore created, and its init run by the
 * bean's create, during startup rather than on its first method call.
 */
package org.norlevik.indy.service.httprox.config;

import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.ClientProxy;
import io.quarkus.arc.InjectableObserverMethod;

import jakarta.enterprise.inject.spi.EventContext;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;
import java.util.function.Supplier;

public class ServiceProxyConfig_Observer_Synthetic_I0st5zQv5vGYQkDg51PboJVAovs
        implements
            InjectableObserverMethod {

    private final Type observedType;
    private final Map params;
    private Supplier declaringProviderSupplier;

    public ServiceProxyConfig_Observer_Synthetic_I0st5zQv5vGYQkDg51PboJVAovs() {
        this.params = Collections.emptyMap();
        try {
            // Loaded without class initialization via the context class loader. Any failure is
            // rethrown unchanged by sneakyThrow, so the observer is never built half-set.
            observedType = Class.forName("io.quarkus.runtime.StartupEvent", false,
                    Thread.currentThread().getContextClassLoader());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public Type getObservedType() {
        return observedType;
    }

    public Class getBeanClass() {
        return ServiceProxyConfig.class;
    }

    public void notify(EventContext eventContext) {

        ArcContainer container = Arc.container();
        // Resolving the contextual instance forces the bean to be created at startup
        ((ClientProxy) container.instance(container.bean("dNh3ioHcEnAVZhAyBe1JrBcmBLQ")).get())
                .arc_contextualInstance();

    }

    /**
     * Null since no bean declares this observer; it stands on its own.
     */
    public String getDeclaringBeanIdentifier() {
        return null;
    }

    public String toString() {
        return "Synthetic observer [id=org.norlevik.indy.service.httprox.config.ServiceProxyConfig]";
    }

    // Rethrows the given throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
