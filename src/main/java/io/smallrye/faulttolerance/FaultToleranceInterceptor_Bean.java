/*
 * Builds and describes the container bean for FaultToleranceInterceptor. The constructor collects
 * one supplier per constructor argument of the interceptor. doCreate resolves each supplier
 * through a child creational context and passes the ten results to the interceptor's constructor,
 * while get and create add dependent-instance tracking and exception conversion around it. The
 * other methods report the bean's identity, types, bindings and priority, and intercept sends
 * around-invoke calls to the interceptor instance's own intercept method. All state is set once in
 * the constructor and never changed afterwards.
 */
package io.smallrye.faulttolerance;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.InterceptedBeanMetadataProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;
import io.quarkus.arc.impl.WildcardTypeImpl;
import io.smallrye.faulttolerance.internal.StrategyCache;
import io.smallrye.faulttolerance.metrics.MetricsProvider;

import jakarta.enterprise.context.spi.CreationalContext;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Any_ArcAnnotationLiteral;
import jakarta.enterprise.inject.CreationException;
import jakarta.enterprise.inject.Instance;
import jakarta.enterprise.inject.spi.Bean;
import jakarta.enterprise.inject.spi.InterceptionType;
import jakarta.interceptor.InvocationContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public class FaultToleranceInterceptor_Bean implements InjectableInterceptor, Supplier {

    /**
     * Suppliers 2 to 9 arrive from outside in the order of the interceptor's constructor
     * parameters, from FaultToleranceOperationProvider through SpecCompatibility, while suppliers
     * 1 and 10 are built here. Any Throwable, including the checked ClassNotFoundException that
     * Class.forName can raise, leaves through rethrow without being wrapped.
     */
    public FaultToleranceInterceptor_Bean(Supplier injectProviderSupplier2, Supplier injectProviderSupplier3, Supplier injectProviderSupplier4, Supplier injectProviderSupplier5, Supplier injectProviderSupplier6, Supplier injectProviderSupplier7, Supplier injectProviderSupplier8, Supplier injectProviderSupplier9) {
        try {
            ClassLoader activeClassLoader = Thread.currentThread().getContextClassLoader();

            // InterceptedBeanMetadataProvider
            // The intercepted Bean is a fixed-value provider, shared for the life of this bean.
            this.injectProviderSupplier1 = new FixedValueSupplier<>(new InterceptedBeanMetadataProvider());

            this.injectProviderSupplier2 =injectProviderSupplier2;
            this.injectProviderSupplier3 =injectProviderSupplier3;
            this.injectProviderSupplier4 =injectProviderSupplier4;
            this.injectProviderSupplier5 =injectProviderSupplier5;
            this.injectProviderSupplier6 =injectProviderSupplier6;
            this.injectProviderSupplier7 =injectProviderSupplier7;
            this.injectProviderSupplier8 =injectProviderSupplier8;
            this.injectProviderSupplier9 =injectProviderSupplier9;

            // Instance<FaultTolerance<?>>
            Set<Annotation> qualifiers2 = new HashSet<>();
            qualifiers2.add(Any.Literal.INSTANCE);
            // Create Instance injection point type
            Type faultToleranceOfObjectType = new ParameterizedTypeImpl(Class.forName("io.smallrye.faulttolerance.api.FaultTolerance", false, Thread.currentThread().getContextClassLoader()), new Type[] { WildcardTypeImpl.withUpperBound(Object.class) });
            Type instanceOfFaultToleranceType = new ParameterizedTypeImpl(Class.forName("jakarta.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()), new Type[] { faultToleranceOfObjectType });

            Set<Annotation> anyQualifiers = new HashSet<>();
            anyQualifiers.add(Any_ArcAnnotationLiteral.INSTANCE);
            // The ten parameter types must match the interceptor's constructor exactly, or
            // findConstructor fails and the bean cannot be built. The Instance parameter is last,
            // at zero-based position 9.
            Constructor constructor3 = Reflections.findConstructor(FaultToleranceInterceptor.class, Bean.class, FaultToleranceOperationProvider.class, StrategyCache.class, FallbackHandlerProvider.class, MetricsProvider.class, ExecutorHolder.class, RequestContextIntegration.class, CircuitBreakerMaintenanceImpl.class, SpecCompatibility.class, Instance.class);
            // The 9 passed here is that position, so the provider describes the injection point as
            // the tenth constructor argument. Wrapping it in a FixedValueSupplier means the same
            // provider is handed out for every interceptor created.
            this.injectProviderSupplier10 = new FixedValueSupplier<>(new InstanceProvider(instanceOfFaultToleranceType, qualifiers2, this, anyQualifiers, constructor3, 9, false));


            // Only FaultToleranceInterceptor and Object are reported as bean types, with the class
            // loaded by name through the context class loader captured at the start of the
            // constructor.
            Set types = Sets.of(Class.forName("io.smallrye.faulttolerance.FaultToleranceInterceptor", false, activeClassLoader), Object.class);
            Set<Annotation> bindings = new HashSet<>();
            // The interceptor is associated with this one binding annotation and no other.
            bindings.add(FaultToleranceBinding_ArcAnnotationLiteral.INSTANCE);
            this.types = types;
            this.bindings = bindings;
        } catch (Throwable e) {
            throw FaultToleranceInterceptor_Bean.rethrow(e);
        }
    }

    private final Supplier injectProviderSupplier10;

    private final Supplier injectProviderSupplier1;

    private final Set types;

    private final Set bindings;

    private final Supplier injectProviderSupplier2;
    private final Supplier injectProviderSupplier3;
    private final Supplier injectProviderSupplier4;
    private final Supplier injectProviderSupplier5;
    private final Supplier injectProviderSupplier6;
    private final Supplier injectProviderSupplier7;
    private final Supplier injectProviderSupplier8;
    private final Supplier injectProviderSupplier9;

    @Override
    public String getIdentifier() {
        // A fixed identifier that equals compares against, so the string here and the one in
        // equals must stay identical.
        return "iIuISOzBD3Imh_VN0au5yAkWD3w";
    }

    @Override
    public Object get() {
        // As a Supplier the bean hands out itself, so it can be used wherever a supplier of this
        // bean is expected.
        return this;
    }

    /**
     * Resolves the ten dependencies in the interceptor's constructor order: supplier n yields the
     * provider for argument n, so supplier 6, for example, gives the ExecutorHolder. Each provider
     * is asked for its reference through a child of the given creational context, so dependent
     * objects it creates are tracked under that context and destroyed with it. A supplier that
     * returns a provider of the wrong kind fails here with ClassCastException.
     */
    private FaultToleranceInterceptor doCreate(CreationalContext creationalContext) {
        // The intercepted-bean provider comes first and yields the Bean whose method invocations
        // this interceptor wraps.
        InjectableReferenceProvider bean_1 = (InjectableReferenceProvider) injectProviderSupplier1.get();
        CreationalContextImpl bean_1CreationalContext = CreationalContextImpl.child(bean_1, creationalContext);
        Bean bean = (Bean) bean_1.get(bean_1CreationalContext);

        InjectableReferenceProvider faultToleranceOperationProvider_1 = (InjectableReferenceProvider) injectProviderSupplier2.get();
        CreationalContextImpl faultToleranceOperationProvider_1CreationalContext = CreationalContextImpl.child(faultToleranceOperationProvider_1, creationalContext);
        FaultToleranceOperationProvider faultToleranceOperationProvider = (FaultToleranceOperationProvider) faultToleranceOperationProvider_1.get(faultToleranceOperationProvider_1CreationalContext);


        InjectableReferenceProvider strategyCache_1 = (InjectableReferenceProvider) injectProviderSupplier3.get();
        CreationalContextImpl strategyCache_1CreationalContext = CreationalContextImpl.child(strategyCache_1, creationalContext);
        StrategyCache strategyCache = (StrategyCache) strategyCache_1.get(strategyCache_1CreationalContext);


        InjectableReferenceProvider fallbackHandlerProvider_1 = (InjectableReferenceProvider) injectProviderSupplier4.get();
        CreationalContextImpl fallbackHandlerProvider_1CreationalContext = CreationalContextImpl.child(fallbackHandlerProvider_1, creationalContext);
        FallbackHandlerProvider fallbackHandlerProvider = (FallbackHandlerProvider) fallbackHandlerProvider_1.get(fallbackHandlerProvider_1CreationalContext);


        InjectableReferenceProvider metricsProvider_1 = (InjectableReferenceProvider) injectProviderSupplier5.get();
        CreationalContextImpl metricsProvider_1CreationalContext = CreationalContextImpl.child(metricsProvider_1, creationalContext);
        MetricsProvider metricsProvider = (MetricsProvider) metricsProvider_1.get(metricsProvider_1CreationalContext);


        InjectableReferenceProvider executorHolder_1 = (InjectableReferenceProvider) injectProviderSupplier6.get();
        CreationalContextImpl executorHolder_1CreationalContext = CreationalContextImpl.child(executorHolder_1, creationalContext);
        ExecutorHolder executorHolder = (ExecutorHolder) executorHolder_1.get(executorHolder_1CreationalContext);

        InjectableReferenceProvider requestContextIntegration_1 = (InjectableReferenceProvider) injectProviderSupplier7.get();
        CreationalContextImpl requestContextIntegration_1CreationalContext = CreationalContextImpl.child(requestContextIntegration_1, creationalContext);
        RequestContextIntegration requestContextIntegration = (RequestContextIntegration) requestContextIntegration_1.get(requestContextIntegration_1CreationalContext);
        InjectableReferenceProvider circuitBreakerMaintenanceImpl_1 = (InjectableReferenceProvider) injectProviderSupplier8.get();
        CreationalContextImpl circuitBreakerMaintenanceImpl_1CreationalContext = CreationalContextImpl.child(circuitBreakerMaintenanceImpl_1, creationalContext);
        CircuitBreakerMaintenanceImpl circuitBreakerMaintenanceImpl = (CircuitBreakerMaintenanceImpl) circuitBreakerMaintenanceImpl_1.get(circuitBreakerMaintenanceImpl_1CreationalContext);

        InjectableReferenceProvider specCompatibility_1 = (InjectableReferenceProvider) injectProviderSupplier9.get();
        CreationalContextImpl specCompatibility_1CreationalContext = CreationalContextImpl.child(specCompatibility_1, creationalContext);
        SpecCompatibility specCompatibility = (SpecCompatibility) specCompatibility_1.get(specCompatibility_1CreationalContext);

        // Supplier 10 was built in the constructor rather than passed in. It yields the Instance
        // used for programmatic lookup of FaultTolerance objects under the @Any qualifier.
        InjectableReferenceProvider instance_1 = (InjectableReferenceProvider) injectProviderSupplier10.get();
        CreationalContextImpl instance_1CreationalContext = CreationalContextImpl.child(instance_1, creationalContext);
        Instance instance = (Instance) instance_1.get(instance_1CreationalContext);

        return new FaultToleranceInterceptor(bean, faultToleranceOperationProvider, strategyCache, fallbackHandlerProvider, metricsProvider, executorHolder, requestContextIntegration, circuitBreakerMaintenanceImpl, specCompatibility, instance);
    }

    @Override
    public FaultToleranceInterceptor create(CreationalContext creationalContext) {
        try {
            return doCreate(creationalContext);
        } catch (Exception e) {
            throw (e instanceof RuntimeException ? (RuntimeException) e : new CreationException(e));
        }
    }

    @Override
    public FaultToleranceInterceptor get(CreationalContext creationalContext) {
        FaultToleranceInterceptor instance1 = create(creationalContext);

        // With no dependent instances there is nothing to destroy later, so the interceptor is
        // returned without being registered with the parent context.
        if (!((CreationalContextImpl) creationalContext).hasDependentInstances()) {
            return instance1;
        }

        // Otherwise the new interceptor is recorded in the parent context, so that destroying the
        // parent also destroys it and its dependents.
        CreationalContextImpl.addDependencyToParent(this, instance1, creationalContext);
        return instance1;
    }

    @Override
    public Set getTypes() {
        return types;
    }

    @Override
    public Class getBeanClass() {
        return FaultToleranceInterceptor.class;
    }

    @Override
    public Set getInterceptorBindings() {
        return bindings;
    }

    @Override
    public boolean intercepts(InterceptionType type) {
        // Only around-invoke interception is supported; constructor, lifecycle and timeout
        // interception types are all refused.
        if (!InterceptionType.AROUND_INVOKE.equals(type)) {
            return false;
        }
        return true;
    }

    @Override
    public Object intercept(InterceptionType type, Object instance, InvocationContext invocationContext) throws Exception {
        // Other interception types return null without touching the instance. The instance passed
        // in must be a FaultToleranceInterceptor produced by this bean, or the cast fails.
        if (!InterceptionType.AROUND_INVOKE.equals(type)) {
            return null;
        }
        return ((FaultToleranceInterceptor) instance).intercept(invocationContext);
    }

    @Override
    public int getPriority() {
        // Interceptors with lower priority values are called earlier, so this value fixes where
        // fault tolerance runs relative to other interceptors on the same method.
        return 4010;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // Any InjectableBean reporting the same identifier counts as equal, even when it is a
        // different object.
        if (other instanceof InjectableBean) {
            return "iIuISOzBD3Imh_VN0au5yAkWD3w".equals(((InjectableBean) other).getIdentifier());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, because every bean equal to this
        // one shares the identifier and therefore the hash.
        return 1871459145;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and a
        // checked throwable passes through unwrapped. The RuntimeException return type only lets
        // callers write throw rethrow(e); the method itself never returns.
        throw (T) e;
    }
}
