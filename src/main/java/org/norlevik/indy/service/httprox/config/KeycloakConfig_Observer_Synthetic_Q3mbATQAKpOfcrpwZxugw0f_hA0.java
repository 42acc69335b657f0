/*
 * Observes the startup event and, when notified, looks up the KeycloakConfig bean by identifier,
 * takes its client proxy from the container and asks it for the contextual instance. This makes
 * the application-scoped instance exist from startup on, instead of on its first method call.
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

public class KeycloakConfig_Observer_Synthetic_Q3mbATQAKpOfcrpwZxugw0f_hA0
        implements
            InjectableObserverMethod {

    private final Type observedType;
    private final Map params;
    private Supplier declaringProviderSupplier;

    public KeycloakConfig_Observer_Synthetic_Q3mbATQAKpOfcrpwZxugw0f_hA0() {
        this.params = Collections.emptyMap();
        try {
            // Loads the event class without initializing it, through the thread's context class
            // loader. Any failure, such as ClassNotFoundException, leaves the constructor
            // unwrapped via sneakyThrow.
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
     * Reports the config class as the owner, although the observer is not a method declared on it.
     */
    public Class getBeanClass() {
        return KeycloakConfig.class;
    }

    public void notify(EventContext eventContext) {

        ArcContainer container = Arc.container();
        // Resolving the contextual instance forces the bean to be created at startup
        ((ClientProxy) container.instance(container.bean("xCBasWMCxTNhnV9WiSt6khObuGQ")).get())
                .arc_contextualInstance();

    }

    /**
     * Null because no bean declares this observer; it is registered on its own.
     */
    public String getDeclaringBeanIdentifier() {
        return null;
    }

    public String toString() {
        return "Synthetic observer [id=org.norlevik.indy.service.httprox.config.KeycloakConfig]";
    }

    // Rethrows the given throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
