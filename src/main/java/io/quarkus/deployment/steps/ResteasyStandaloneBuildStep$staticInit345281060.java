/*
 * Builds the RESTEasy deployment description at static init and hands it to the recorder. A
 * QuarkusResteasyDeployment is populated setter by setter: empty mutable collections for
 * everything runtime-filled, one scanned resource class, an explicit list of provider class names,
 * and an injector factory class name. staticInit then receives the deployment with the root path
 * "/". The recorder is given an empty RuntimeValue, so no HTTP configuration is available at this
 * stage.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.jboss.resteasy.spi.ResteasyDeployment;

public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        final Object[] args = $quarkus$createArray();

            deploy_0(context, args);
    }
    public void deploy_0(StartupContext context, Object[] args) {
        // The holder is empty; the boot step later builds its own recorder around the real HTTP
        // configuration.
        RuntimeValue httpConfigurationValue = new RuntimeValue();
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(httpConfigurationValue);
        // Each map and list set on this deployment is a new, empty instance created here, so no
        // two setters share a collection.
        QuarkusResteasyDeployment deployment = new QuarkusResteasyDeployment();
        deployment.setLanguageExtensions((Map) new HashMap<>());
        deployment.setResourceClasses((List) new ArrayList<>());
        deployment.setConstructedDefaultContextObjects((Map) new HashMap<>());
        // Wider request matching, the deployment-sensitive factory and container form params are
        // all switched off.
        deployment.setWiderRequestMatching(false);
        deployment.setDefaultContextObjects((Map) new HashMap<>());
        deployment.setDeploymentSensitiveFactoryEnabled(false);
        // Built-in provider registration is turned off. Provider classes are instead listed by
        // name in providerClasses below.
        deployment.setRegisterBuiltin(false);
        deployment.setResourceFactories((List) new ArrayList<>());
        deployment.setUseContainerFormParams(false);
        deployment.setActualResourceClasses((List) new ArrayList<>());
        deployment.setJndiResources((List) new ArrayList<>());
        // The capacity of 1 fits the single scanned resource class, the application's
        // StatsHandler.
        ArrayList<String> scannedResourceClasses = new ArrayList<String>(1);
        // Classes are named by string here, not referenced as Class objects, so the compiler does
        // not check that the name exists.
        scannedResourceClasses.add("org.norlevik.indy.service.httprox.stats.StatsHandler");
        deployment.setScannedResourceClasses(scannedResourceClasses);
        // The async job service gets a pool size of 100, a max result count of 100 and a base
        // path. The service itself is set to disabled a few lines below.
        deployment.setAsyncJobServiceMaxJobResults(100);
        deployment.setAsyncJobServiceThreadPoolSize(100);
        deployment.setAsyncJobServiceBasePath("/asynch/jobs");
        deployment.setScannedResourceClassesWithBuilder((Map) new HashMap<>());
        deployment.setAsyncJobServiceEnabled(false);
        // A charset is added to responses (setAddCharset true).
        deployment.setAddCharset(true);
        // The capacity of 48 equals the exact number of add calls that follow, so the list fills
        // without growing. Adding a provider only costs one resize, but keeping the number in step
        // avoids it.
        ArrayList<String> providerClasses = new ArrayList<String>(48);
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        providerClasses.add("org.jboss.resteasy.client.jaxrs.internal.CompletionStageRxInvokerProvider");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        providerClasses.add("io.quarkus.resteasy.mutiny.common.runtime.UniRxInvokerImpl");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        providerClasses.add("org.jboss.resteasy.microprofile.client.publisher.MpPublisherMessageBodyReader");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        // Among the library providers sits one application provider, a client request filter from
        // the application's own util package.
        providerClasses.add("org.norlevik.indy.service.httprox.util.CustomClientRequestFilter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.JsonProcessingExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        providerClasses.add("io.quarkus.resteasy.mutiny.common.runtime.UniRxInvoker");
        providerClasses.add("io.quarkus.opentelemetry.runtime.tracing.intrumentation.resteasy.OpenTelemetryClassicServerFilter");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        providerClasses.add("io.quarkus.micrometer.runtime.binder.RestClientMetricsFilter");
        providerClasses.add("io.quarkus.resteasy.mutiny.common.runtime.MultiProvider");
        providerClasses.add("io.quarkus.resteasy.mutiny.common.runtime.MultiInvokerProvider");
        providerClasses.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        providerClasses.add("io.quarkus.resteasy.mutiny.common.runtime.MultiRxInvokerImpl");
        providerClasses.add("org.jboss.resteasy.plugins.providers.FileProvider");
        providerClasses.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        providerClasses.add("io.quarkus.opentelemetry.runtime.tracing.intrumentation.restclient.OpenTelemetryClientFilter");
        providerClasses.add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        providerClasses.add("io.quarkus.resteasy.mutiny.common.runtime.UniInvokerProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        providerClasses.add("io.quarkus.restclient.runtime.PathFeatureHandler");
        providerClasses.add("org.jboss.resteasy.plugins.providers.StringTextStar");
        providerClasses.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        providerClasses.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        providerClasses.add("io.quarkus.resteasy.mutiny.common.runtime.UniProvider");
        providerClasses.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        providerClasses.add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        providerClasses.add("io.quarkus.restclient.runtime.PathTemplateInjectionFilter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        providerClasses.add("io.quarkus.resteasy.mutiny.common.runtime.MultiRxInvoker");
        providerClasses.add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        providerClasses.add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        providerClasses.add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
        deployment.setProviderClasses(providerClasses);
        // The injector factory is named by class string. This string must match a class on the
        // classpath of the running application.
        deployment.setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        deployment.setResources((List) new ArrayList<>());
        // Like the other async job service values, this max wait is set while the service stays
        // disabled.
        deployment.setAsyncJobServiceMaxWait(300000L);
        deployment.setJndiComponentResources((List) new ArrayList<>());
        deployment.setMediaTypeMappings((Map) new HashMap<>());
        deployment.setUnwrappedExceptions((List) new ArrayList<>());
        deployment.setActualProviderClasses((List) new ArrayList<>());
        deployment.setScannedProviderClasses((List) new ArrayList<>());
        deployment.setScannedJndiComponentResources((List) new ArrayList<>());
        // Security is disabled on the deployment itself.
        deployment.setSecurityEnabled(false);
        // Properties go into a TreeMap, so they are kept sorted by key. The other maps here are
        // HashMaps with no order.
        deployment.setProperties((Map) new TreeMap<>());
        deployment.setProviders((List) new ArrayList<>());
        // The fully populated deployment is handed over in one call, mounted at the root path "/".
        recorder.staticInit((ResteasyDeployment) deployment, "/");

    }

    /**
     * Returns a fresh empty array; deploy_0 receives it but never reads it.
     */
    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
