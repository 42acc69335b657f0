/*
 * Extends StatsHandler so that getAppVersion runs through a chain of one around-invoke
 * interceptor. The constructor creates the interceptor instance in a child context. It then builds
 * the method metadata: the chain, the reflected StatsHandler.getAppVersion, a binding set holding
 * a path template annotation, and a function that calls the superclass body. Until
 * arc$markConstructed is called, getAppVersion skips the chain and calls the superclass directly.
 */
package org.norlevik.indy.service.httprox.stats;

import io.quarkus.arc.ArcUndeclaredThrowableException;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.Subclass;
import io.quarkus.arc.impl.AnnotationLiterals;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.InterceptedMethodMetadata;
import io.quarkus.arc.impl.InterceptorInvocation;
import io.quarkus.arc.impl.InvocationContexts;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.resteasy.runtime.QuarkusRestPathTemplate_ArcAnnotationLiteral;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.ws.rs.core.Response;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

/**
 * Intercepting subclass of {@link StatsHandler}; once constructed, {@link #getAppVersion()} runs through its interceptor chain.
 */
public class StatsHandler_Subclass  extends org.norlevik.indy.service.httprox.stats.StatsHandler implements Subclass {


    /**
     * False during construction and field injection, and set to true once by arc$markConstructed.
     * It is volatile so the change is seen by calls on other threads.
     */
    private volatile boolean constructed;

    public StatsHandler_Subclass(CreationalContext<org.norlevik.indy.service.httprox.stats.StatsHandler> ctx, InjectableInterceptor<?> interceptor) {
        super();
        // A child context, so the interceptor instance is tracked as dependent on this bean's
        // context.
        CreationalContextImpl<?> childCtx = CreationalContextImpl.child(ctx);
        Object interceptorInstance = interceptor.get((CreationalContext) childCtx);
        Map<String, List<InterceptorInvocation>> i = new HashMap<>();
        Map<String, Set<Annotation>> b = new HashMap<>();


        List<InterceptorInvocation> i1;
        // The chain holds a single around-invoke entry for this interceptor and its instance.
        i1 = Collections.singletonList(InterceptorInvocation.aroundInvoke((InjectableInterceptor)interceptor, interceptorInstance));
        i.put("i1", i1);

        Set<Annotation> b1;
        // The binding carries the path template string and reaches the interceptor through the
        // method metadata.
        b1 = Collections.singleton(new QuarkusRestPathTemplate_ArcAnnotationLiteral("/api/stats/version-info"));
        b.put("b1", b1);


        // The keys i1 and b1 put into the maps above must match the keys initMetadata reads; a
        // mismatch would leave the chain or bindings null.
        this.initMetadata(i, b);
    }

    public Response getAppVersion$$superforward() {
        // Calls StatsHandler's own getAppVersion and skips the override below. It is the target
        // the chain reaches at its end.
        return super.getAppVersion();
    }

    public void arc$markConstructed() {
        this.constructed = true;
    }

    // Intercepted methods
    private InterceptedMethodMetadata interceptedMetadata;


    private void initMetadata(Map<String, List<InterceptorInvocation>> i, Map<String, Set<Annotation>> b){
        List<InterceptorInvocation> i1;
        i1 = i.get("i1");


        Method method;
        // Looks up StatsHandler's getAppVersion with no parameters by reflection.
        method = Reflections.findMethod(org.norlevik.indy.service.httprox.stats.StatsHandler.class, "getAppVersion", AnnotationLiterals.EMPTY_CLASS_ARRAY);


        Set<Annotation> bindings;
        bindings = b.get("b1");
        // Called at the end of the chain with the target object; it leads to
        // getAppVersion$$superforward.
        BiFunction superCall = new StatsHandler_Subclass$$function$$1();
        interceptedMetadata =  new InterceptedMethodMetadata(i1, method, bindings, superCall);
    }


    // Intercepted methods implementation
    public Response getAppVersion() {
        // This guard covers calls made before or during construction, for example from the
        // StatsHandler constructor, when interceptedMetadata is not set yet.
        if(!this.constructed) {
            return getAppVersion$$superforward();
        }
        try{
            // Passes null for the arguments because getAppVersion takes none.
            return (Response) InvocationContexts.performAroundInvoke(this, null, interceptedMetadata);
        }
        catch (RuntimeException e) {
            // RuntimeExceptions are rethrown as they are; checked exceptions are wrapped, because
            // getAppVersion declares none.
            throw e;
        }
        catch (Exception e) {
            throw new ArcUndeclaredThrowableException("Error invoking subclass method", e);
        }
    }

}
