/*
 * Listens for the startup event and, on notification, fetches the ProxyConfiguration bean's client
 * proxy from the container by identifier and asks it for the contextual instance. As a result, the
 * instance behind every injected proxy already exists once startup ends, instead of being built on
 * its first call.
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

public class ProxyConfiguration_Observer_Synthetic_4bb9xPgRhBkfupv6wQHuQWVN_3A
        implements
            InjectableObserverMethod {

    private final Type observedType;
    private final Map params;
    private Supplier declaringProviderSupplier;

    public ProxyConfiguration_Observer_Synthetic_4bb9xPgRhBkfupv6wQHuQWVN_3A() {
        this.params = Collections.emptyMap();
        try {
            // Loads the event class through the context class loader without running its static
            // initializers. A missing class is rethrown as is by sneakyThrow.
            observedType = Class.forName("io.quarkus.runtime.StartupEvent", false,
                    Thread.currentThread().getContextClassLoader());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public Type getObservedType() {
        return observedType;
    }

    /**
     * Names the config class as the owner, though the observer is not declared on it.
     */
    public Class getBeanClass() {
        return ProxyConfiguration.class;
    }

    public void notify(EventContext eventContext) {

        ArcContainer container = Arc.container();
        // Resolving the contextual instance forces the bean to be created at startup
        ((ClientProxy) container.instance(container.bean("WHnhhtjetap1Ty_rgyq9X3kVhus")).get())
                .arc_contextualInstance();

    }

    /**
     * Null because the observer stands alone rather than being a method of some bean.
     */
    public String getDeclaringBeanIdentifier() {
        return null;
    }

    public String toString() {
        return "Synthetic observer [id=org.norlevik.indy.service.httprox.config.ProxyConfiguration]";
    }

    // Rethrows the given throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
