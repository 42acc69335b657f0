/*
 * Delivers the ShutdownEvent to HttpProxy.onStop. notify() gets the declaring bean from its
 * supplier and looks up the active application context. It then calls onStop on the HttpProxy
 * instance held there, first creating one if none exists yet. The call goes to the real instance,
 * not a client proxy, and nothing happens when no application context is active.
 */
package org.norlevik.indy.service.httprox;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.runtime.ShutdownEvent;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.context.spi.Contextual;
import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.spi.EventContext;

import java.lang.reflect.Type;
import java.util.function.Supplier;

public class HttpProxy_Observer_onStop_itQvxaJymuUyvN5QhXJVshHtk7g implements InjectableObserverMethod {

    /**
     * ShutdownEvent type, resolved once when the observer is built.
     */
    private final Type observedType;
    private final Supplier declaringProviderSupplier;

    public HttpProxy_Observer_onStop_itQvxaJymuUyvN5QhXJVshHtk7g(Supplier declaringProviderSupplier) {
        try {
            this.declaringProviderSupplier = declaringProviderSupplier;
            // initialize=false loads the class through the context class loader without running
            // its static code; any error is rethrown as is.
            this.observedType = Class.forName("io.quarkus.runtime.ShutdownEvent", false,
                    Thread.currentThread().getContextClassLoader());
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public Type getObservedType() {
        return observedType;
    }

    @Override
    public Class getBeanClass() {
        return HttpProxy.class;
    }

    @Override
    public void notify(EventContext eventContext) {
        // The declaring bean
        Object declaringProvider = declaringProviderSupplier.get();
        // Acquire the CDI managed instance
        InjectableContext ctx = Arc.container().getActiveContext(ApplicationScoped.class);
        Object bean = null;
        // A missing application context means the shutdown event is ignored and no error is
        // raised.
        if (ctx != null) {
            // Lookup only; it yields null rather than creating an instance.
            bean = (HttpProxy) ctx.get((Contextual) declaringProvider);
            if (bean == null) {
                // Contextual instance does not exist - create a new one
                CreationalContext creationalContext = new CreationalContextImpl(
                        (Contextual) declaringProvider);
                // If no instance existed yet, one is created here just so that it can receive
                // onStop.
                bean = (HttpProxy) ctx.get((Contextual) declaringProvider,
                        creationalContext);
            }
            ((HttpProxy) bean).onStop(
                    (ShutdownEvent) eventContext.getEvent());
        }
    }

    @Override
    public String getDeclaringBeanIdentifier() {
        // Same identifier that HttpProxy_Bean returns, which ties this observer to that bean.
        return "4RNnNUKJUiokLWk4uPt2J9gtrPk";
    }

    @Override
    public String toString() {
        return "Observer [method=org.norlevik.indy.service.httprox.HttpProxy#onStop(io.quarkus.runtime.ShutdownEvent)]";
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException, so checked throwables escape without being declared.
        throw (T) thrown;
    }

}
