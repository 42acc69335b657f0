/*
 * Registers QuarkusRestPathTemplateInterceptor with ArC as an around-invoke interceptor bound by a
 * single QuarkusRestPathTemplate binding literal, with priority 1010. The container calls get to
 * obtain an instance, and each call builds a new one through create and doCreate. doCreate
 * constructs the interceptor and sets its request field to the CurrentVertxRequest taken from the
 * provider supplier given at construction. intercept casts the instance and forwards the
 * InvocationContext to restMethodInvoke, but only for AROUND_INVOKE. Identity for equals and
 * hashCode comes from the fixed identifier.
 */
package io.quarkus.resteasy.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.spi.InterceptionType;
import jakarta.interceptor.InvocationContext;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public class QuarkusRestPathTemplateInterceptor_Bean implements InjectableInterceptor, Supplier {

    private final Set types;
    /**
     * Holds the interceptor bindings the container matches against intercepted methods; here it
     * has exactly one literal.
     */
    private final Set bindings;
    private final java.util.function.Supplier injectProviderSupplier;

    public QuarkusRestPathTemplateInterceptor_Bean(java.util.function.Supplier injectProviderSupplier) {
        try {
            final java.lang.ClassLoader cl = Thread.currentThread().getContextClassLoader();
            this.injectProviderSupplier = injectProviderSupplier;
            // Loads the interceptor class without initializing it and pairs it with Object as the
            // bean types.
            this.types = Sets.of(Class.forName("io.quarkus.resteasy.runtime.QuarkusRestPathTemplateInterceptor", false, cl), Object.class);
            java.util.HashSet bindings = new HashSet();
            QuarkusRestPathTemplate_ArcAnnotationLiteral binding_1 = new QuarkusRestPathTemplate_ArcAnnotationLiteral("");
            bindings.add(binding_1);
            this.bindings = bindings;
        } catch (java.lang.Throwable e) {
            // Any failure while loading the class or building the bindings escapes unchanged
            // through rethrow$.
            throw rethrow$(e);
        }
    }

    @Override
    public String getIdentifier() {
        return "u8LIAIDkPWo5QhciC6_gQpPhfbU";
    }

    @Override
    public Object get() {
        return this;
    }

    private QuarkusRestPathTemplateInterceptor doCreate(CreationalContext creationalContext) {
        try {
            QuarkusRestPathTemplateInterceptor bean = new QuarkusRestPathTemplateInterceptor();
            InjectableReferenceProvider requestProvider;
            io.quarkus.vertx.http.runtime.CurrentVertxRequest request = null;
            try {
                // io.quarkus.vertx.http.runtime.CurrentVertxRequest io.quarkus.resteasy.runtime.QuarkusRestPathTemplateInterceptor.request
                requestProvider = (InjectableReferenceProvider) injectProviderSupplier.get();
                // The child context records dependents of the injected reference under this
                // interceptor's creational context.
                CreationalContextImpl requestCreationalContext = (CreationalContextImpl) CreationalContextImpl.child(requestProvider, creationalContext);
                request = (CurrentVertxRequest) requestProvider.get(requestCreationalContext);
            } catch (java.lang.RuntimeException e) {
                // The wrapping message names the exact injection point, so an injection failure
                // shows which field could not be filled.
                throw new java.lang.RuntimeException("Error injecting io.quarkus.vertx.http.runtime.CurrentVertxRequest io.quarkus.resteasy.runtime.QuarkusRestPathTemplateInterceptor.request", e);
            }
            // The field is assigned directly after construction; the interceptor's constructor
            // takes no arguments and does not see the request.
            bean.request = request;
            return bean;
        } catch (java.lang.Throwable t) {
            throw rethrow$(t);
        }
    }

    @Override
    public QuarkusRestPathTemplateInterceptor create(CreationalContext creationalContext) {
        try {
            try {
                return doCreate(creationalContext);
            } catch (Exception e) {
                // Runtime exceptions, including the wrapped injection error, pass through
                // unchanged; checked ones become CreationException.
                if (e instanceof RuntimeException) {
                    throw (RuntimeException) e;
                }
                throw new CreationException(e);
            }
        } catch (Throwable t) {
            throw rethrow$(t);
        }
    }

    @Override
    public QuarkusRestPathTemplateInterceptor get(CreationalContext creationalContext) {
        // No scope context is consulted here, so every call yields a separate instance.
        QuarkusRestPathTemplateInterceptor bean = create(creationalContext);
        // This assumes the container passes a CreationalContextImpl; any other implementation
        // would fail on this cast.
        boolean hasDependentInstances = ((CreationalContextImpl) creationalContext).hasDependentInstances();
        // An instance whose creation produced no dependents is returned without being registered
        // with the parent, so nothing is tracked for it.
        if (!hasDependentInstances) {
            return bean;
        }
        CreationalContextImpl.addDependencyToParent(this, bean, creationalContext);
        return bean;
    }

    @Override
    public java.util.Set getTypes() {
        return this.types;
    }

    @Override
    public java.lang.Class getBeanClass() {
        return QuarkusRestPathTemplateInterceptor.class;
    }

    @Override
    public Set getInterceptorBindings() {
        return bindings;
    }

    @Override
    public boolean intercepts(InterceptionType type) {
        // Only AROUND_INVOKE is claimed, so the container does not route constructor,
        // post-construct or other interception types here.
        if (!InterceptionType.AROUND_INVOKE.equals(type)) {
            return false;
        }
        return true;
    }

    @Override
    public Object intercept(InterceptionType type, Object instance, InvocationContext ctx) throws Exception {
        if (!InterceptionType.AROUND_INVOKE.equals(type)) {
            // Other interception types return null without touching the instance.
            return null;
        } else {
            return ((QuarkusRestPathTemplateInterceptor) instance).restMethodInvoke(ctx);
        }
    }

    @Override
    public int getPriority() {
        // Under Jakarta Interceptors ordering, a lower priority value runs earlier in the chain.
        // 1010 therefore places this interceptor after those with smaller values.
        return 1010;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (o instanceof InjectableBean) {
            // Equality matches any InjectableBean with the same identifier string.
            return "u8LIAIDkPWo5QhciC6_gQpPhfbU".equals(((InjectableBean)o).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with the identifier-based equals.
        return 906062446;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
