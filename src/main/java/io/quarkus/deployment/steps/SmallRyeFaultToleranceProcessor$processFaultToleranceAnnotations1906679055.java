/*
 * Registers fault tolerance metadata for two RepositoryService methods, createStore and getStore.
 * Each takes three Strings and returns a JAX-RS Response. For each method it loads the classes by
 * name through the thread context class loader, fills a FaultToleranceMethod with a
 * MethodDescriptor and a Retry annotation literal, and adds it to a list.
 * createFaultToleranceOperation receives that list in one call, and the recorder is then seeded
 * with an empty set of circuit-breaker names. A failure such as an unloadable class is caught as
 * Throwable and rethrown unchanged through sneakyThrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.faulttolerance.runtime.SmallRyeFaultToleranceRecorder;
import io.smallrye.faulttolerance.autoconfig.FaultToleranceMethod;
import io.smallrye.faulttolerance.autoconfig.MethodDescriptor;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.microprofile.faulttolerance.Retry_Proxy_AnnotationLiteral;

public class SmallRyeFaultToleranceProcessor$processFaultToleranceAnnotations1906679055 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeFaultToleranceProcessor.processFaultToleranceAnnotations");
        final Object[] args = $quarkus$createArray();

            deploy_0(context, args);
    }
    public void deploy_0(StartupContext context, Object[] args) {
        // Class.forName throws the checked ClassNotFoundException, which this try block has to
        // absorb because deploy declares no exceptions.
        try {
            SmallRyeFaultToleranceRecorder recorder = new SmallRyeFaultToleranceRecorder();
            ArrayList<FaultToleranceMethod> methods = new ArrayList<FaultToleranceMethod>(2);
            FaultToleranceMethod createStoreMethod = new FaultToleranceMethod();
            // Passing true initializes RepositoryService when it is loaded, so its static
            // initializers run here during this step.
            Class<?> beanType1 = Class.forName("org.norlevik.indy.service.httprox.client.repository.RepositoryService", true, Thread.currentThread().getContextClassLoader());
            createStoreMethod.beanClass = (Class) beanType1;
            MethodDescriptor createStoreDescriptor = new MethodDescriptor();
            Class<?> declaringType1 = Class.forName("org.norlevik.indy.service.httprox.client.repository.RepositoryService", true, Thread.currentThread().getContextClassLoader());
            createStoreDescriptor.declaringClass = declaringType1;
            // The descriptor identifies the method by its declaring class, its name, its three
            // String parameter types and its Response return type. All four must match the real
            // method signature.
            createStoreDescriptor.name = "createStore";
            Class<?> stringType1 = Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader());
            Class[] createStoreParams = new Class[3];
            createStoreParams[0] = stringType1;
            Class<?> stringType2 = Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader());
            createStoreParams[1] = stringType2;
            Class<?> stringType3 = Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader());
            createStoreParams[2] = stringType3;
            createStoreDescriptor.parameterTypes = createStoreParams;
            Class<?> responseType1 = Class.forName("jakarta.ws.rs.core.Response", true, Thread.currentThread().getContextClassLoader());
            createStoreDescriptor.returnType = responseType1;
            createStoreMethod.method = createStoreDescriptor;
            // Every strategy field except retry is set to null for this method.
            createStoreMethod.applyFaultTolerance = null;
            createStoreMethod.asynchronous = null;
            createStoreMethod.asynchronousNonBlocking = null;
            createStoreMethod.blocking = null;
            createStoreMethod.nonBlocking = null;
            createStoreMethod.bulkhead = null;
            createStoreMethod.circuitBreaker = null;
            createStoreMethod.circuitBreakerName = null;
            createStoreMethod.fallback = null;
            createStoreMethod.rateLimit = null;
            // With no abortOn classes and retryOn set to Exception, any Exception thrown by the
            // method is eligible for a retry.
            Class[] abortOn1 = new Class[0];
            ChronoUnit delayUnit1 = ChronoUnit.MILLIS;
            ChronoUnit durationUnit1 = ChronoUnit.MILLIS;
            ChronoUnit jitterDelayUnit1 = ChronoUnit.MILLIS;
            Class[] retryOn1 = new Class[1];
            // The loader is captured once and used only for the Exception lookups. Those lookups
            // pass false, so the class is found but not statically initialized.
            ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
            Class<?> exceptionType1 = Class.forName("java.lang.Exception", false, contextClassLoader);
            retryOn1[0] = exceptionType1;
            // Matching the Retry members in alphabetical order (abortOn, delay, delayUnit,
            // durationUnit, jitter, jitterDelayUnit, maxDuration, maxRetries, retryOn), this gives
            // a delay of 3000 ms, a jitter of 200 ms, a max duration of 180000 ms and a max of 3
            // retries. For example, a call that keeps failing runs at most 4 times, waiting
            // between 2800 and 3200 ms before each retry. That adds up to at most 9600 ms of
            // waiting, well under the 180000 ms limit.
            Retry_Proxy_AnnotationLiteral retryLiteral1 = new Retry_Proxy_AnnotationLiteral(abortOn1, 3000L, delayUnit1, durationUnit1, 200L, jitterDelayUnit1, 180000L, 3, retryOn1);
            createStoreMethod.retry = retryLiteral1;
            createStoreMethod.timeout = null;
            createStoreMethod.customBackoff = null;
            createStoreMethod.exponentialBackoff = null;
            createStoreMethod.fibonacciBackoff = null;
            // This raw set holds only the Retry annotation type, which matches retry being the
            // only non-null strategy field.
            HashSet annotations1 = new HashSet();
            Class<?> retryType1 = Class.forName("org.eclipse.microprofile.faulttolerance.Retry", true, Thread.currentThread().getContextClassLoader());
            annotations1.add(retryType1);
            createStoreMethod.annotationsPresentDirectly = (Set) annotations1;
            methods.add(createStoreMethod);
            // getStore is built the same way as createStore, with its own descriptor, arrays,
            // literal and set, so the two methods share no objects.
            FaultToleranceMethod getStoreMethod = new FaultToleranceMethod();
            Class<?> beanType2 = Class.forName("org.norlevik.indy.service.httprox.client.repository.RepositoryService", true, Thread.currentThread().getContextClassLoader());
            getStoreMethod.beanClass = (Class) beanType2;
            MethodDescriptor getStoreDescriptor = new MethodDescriptor();
            Class<?> declaringType2 = Class.forName("org.norlevik.indy.service.httprox.client.repository.RepositoryService", true, Thread.currentThread().getContextClassLoader());
            getStoreDescriptor.declaringClass = declaringType2;
            getStoreDescriptor.name = "getStore";
            Class<?> stringType4 = Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader());
            Class[] getStoreParams = new Class[3];
            getStoreParams[0] = stringType4;
            Class<?> stringType5 = Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader());
            getStoreParams[1] = stringType5;
            Class<?> stringType6 = Class.forName("java.lang.String", true, Thread.currentThread().getContextClassLoader());
            getStoreParams[2] = stringType6;
            getStoreDescriptor.parameterTypes = getStoreParams;
            Class<?> responseType2 = Class.forName("jakarta.ws.rs.core.Response", true, Thread.currentThread().getContextClassLoader());
            getStoreDescriptor.returnType = responseType2;
            getStoreMethod.method = getStoreDescriptor;
            getStoreMethod.applyFaultTolerance = null;
            getStoreMethod.asynchronous = null;
            getStoreMethod.asynchronousNonBlocking = null;
            getStoreMethod.blocking = null;
            getStoreMethod.nonBlocking = null;
            getStoreMethod.bulkhead = null;
            getStoreMethod.circuitBreaker = null;
            getStoreMethod.circuitBreakerName = null;
            getStoreMethod.fallback = null;
            getStoreMethod.rateLimit = null;
            Class[] abortOn2 = new Class[0];
            ChronoUnit delayUnit2 = ChronoUnit.MILLIS;
            ChronoUnit durationUnit2 = ChronoUnit.MILLIS;
            ChronoUnit jitterDelayUnit2 = ChronoUnit.MILLIS;
            Class[] retryOn2 = new Class[1];
            // The loader captured for createStore is reused here; the other lookups call
            // getContextClassLoader each time.
            Class<?> exceptionType2 = Class.forName("java.lang.Exception", false, contextClassLoader);
            retryOn2[0] = exceptionType2;
            // These retry settings are identical to createStore's: a 3000 ms delay, 200 ms jitter,
            // a 180000 ms max duration and 3 retries on any Exception.
            Retry_Proxy_AnnotationLiteral retryLiteral2 = new Retry_Proxy_AnnotationLiteral(abortOn2, 3000L, delayUnit2, durationUnit2, 200L, jitterDelayUnit2, 180000L, 3, retryOn2);
            getStoreMethod.retry = retryLiteral2;
            getStoreMethod.timeout = null;
            getStoreMethod.customBackoff = null;
            getStoreMethod.exponentialBackoff = null;
            getStoreMethod.fibonacciBackoff = null;
            HashSet annotations2 = new HashSet();
            Class<?> retryType2 = Class.forName("org.eclipse.microprofile.faulttolerance.Retry", true, Thread.currentThread().getContextClassLoader());
            annotations2.add(retryType2);
            getStoreMethod.annotationsPresentDirectly = (Set) annotations2;
            methods.add(getStoreMethod);
            // Both methods reach the recorder in one call, in list order: createStore, then
            // getStore.
            recorder.createFaultToleranceOperation(methods);
            // The set is empty because neither method has a circuitBreakerName; being a
            // LinkedHashSet, it keeps insertion order if names are added.
            LinkedHashSet<String> circuitBreakerNames = new LinkedHashSet<String>();
            recorder.initExistingCircuitBreakerNames(circuitBreakerNames);
        } catch (Throwable throwable) {
            // sneakyThrow never returns, and the throw keyword here only satisfies the compiler's
            // flow check. T is inferred as RuntimeException, so checked exceptions pass without a
            // throws clause.
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Returns a fresh empty array; deploy_0 receives it but reads nothing from it.
     */
    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime and cannot fail. The caught throwable propagates with
        // its own type and stack trace.
        throw (T) throwable;
    }
}
