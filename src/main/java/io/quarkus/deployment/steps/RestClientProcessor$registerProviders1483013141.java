/*
 * Builds two sets of provider class names and passes them, with the RuntimeValue kept under key
 * proxykey158, to RestClientRecorder.initializeResteasyProviderFactory. The first set lists every
 * provider to register. The second lists the subset that lies outside the org.jboss.resteasy
 * packages. The ResteasyCommonProcessor setupResteasyInjection step stores that RuntimeValue, so
 * that step has to deploy before this one. Classes are named only as strings, so nothing here
 * loads them or checks that a name resolves.
 */
package io.quarkus.deployment.steps;

import io.quarkus.restclient.runtime.RestClientRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashSet;
import java.util.Set;

public class RestClientProcessor$registerProviders1483013141 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        // The step name is set on the context before deploy_0 runs, so it is in place for the
        // whole provider setup.
        context.setCurrentBuildStepName("RestClientProcessor.registerProviders");
        deploy_0(context, $quarkus$createArray());
    }

    /**
     * Both sets are built fresh on each call and handed to the recorder; this class keeps no
     * reference to them.
     */
    public void deploy_0(StartupContext context, Object[] values) {
        final RestClientRecorder recorder = new RestClientRecorder();
        // This is a raw HashSet. Adding a name that is already present leaves the set unchanged,
        // and iteration order is not guaranteed to follow the order of the add calls below.
        Set providersToRegister = new HashSet();
        // The set receives 47 names: 21 from org.jboss.resteasy packages, 25 from io.quarkus
        // packages and one request filter from another package.
        providersToRegister.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        providersToRegister.add("org.jboss.resteasy.client.jaxrs.internal.CompletionStageRxInvokerProvider");
        providersToRegister.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        providersToRegister.add("io.quarkus.resteasy.mutiny.common.runtime.UniRxInvokerImpl");
        providersToRegister.add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        providersToRegister.add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        // This is the only entry outside the io.quarkus and org.jboss.resteasy packages, and it
        // also appears in contributedProviders.
        providersToRegister.add("org.norlevik.indy.service.httprox.util.CustomClientRequestFilter");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.jackson.JsonProcessingExceptionMapper");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        providersToRegister.add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        providersToRegister.add("io.quarkus.resteasy.mutiny.common.runtime.UniRxInvoker");
        providersToRegister.add("io.quarkus.opentelemetry.runtime.tracing.intrumentation.resteasy.OpenTelemetryClassicServerFilter");
        providersToRegister.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        // Like every org.jboss.resteasy entry, this provider is registered but absent from
        // contributedProviders.
        providersToRegister.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        // The Micrometer client metrics filter is placed in both sets.
        providersToRegister.add("io.quarkus.micrometer.runtime.binder.RestClientMetricsFilter");
        providersToRegister.add("io.quarkus.resteasy.mutiny.common.runtime.MultiProvider");
        providersToRegister.add("io.quarkus.resteasy.mutiny.common.runtime.MultiInvokerProvider");
        providersToRegister.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        providersToRegister.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        providersToRegister.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        providersToRegister.add("io.quarkus.resteasy.mutiny.common.runtime.MultiRxInvokerImpl");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.FileProvider");
        providersToRegister.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        providersToRegister.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        // The client-side OpenTelemetry filter is in both sets, like the server-side filter added
        // earlier.
        providersToRegister.add("io.quarkus.opentelemetry.runtime.tracing.intrumentation.restclient.OpenTelemetryClientFilter");
        providersToRegister.add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        providersToRegister.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        providersToRegister.add("io.quarkus.resteasy.mutiny.common.runtime.UniInvokerProvider");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        providersToRegister.add("io.quarkus.restclient.runtime.PathFeatureHandler");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.StringTextStar");
        providersToRegister.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        providersToRegister.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        providersToRegister.add("io.quarkus.resteasy.mutiny.common.runtime.UniProvider");
        providersToRegister.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        providersToRegister.add("io.quarkus.restclient.runtime.PathTemplateInjectionFilter");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        providersToRegister.add("io.quarkus.resteasy.mutiny.common.runtime.MultiRxInvoker");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        providersToRegister.add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
        // Every one of the 26 names added here also appears in providersToRegister, and together
        // they are exactly the entries outside the org.jboss.resteasy packages. For example,
        // QuarkusJacksonSerializer is in both sets, while ByteArrayProvider is only in the first.
        Set contributedProviders = new HashSet();
        contributedProviders.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        contributedProviders.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        contributedProviders.add("io.quarkus.resteasy.mutiny.common.runtime.UniRxInvokerImpl");
        contributedProviders.add("org.norlevik.indy.service.httprox.util.CustomClientRequestFilter");
        contributedProviders.add("io.quarkus.resteasy.mutiny.common.runtime.UniRxInvoker");
        // The name must match the entry in providersToRegister exactly, or the two sets would
        // disagree on this filter.
        contributedProviders.add("io.quarkus.opentelemetry.runtime.tracing.intrumentation.resteasy.OpenTelemetryClassicServerFilter");
        contributedProviders.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        contributedProviders.add("io.quarkus.micrometer.runtime.binder.RestClientMetricsFilter");
        contributedProviders.add("io.quarkus.resteasy.mutiny.common.runtime.MultiProvider");
        contributedProviders.add("io.quarkus.resteasy.mutiny.common.runtime.MultiInvokerProvider");
        contributedProviders.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        contributedProviders.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        contributedProviders.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        contributedProviders.add("io.quarkus.resteasy.mutiny.common.runtime.MultiRxInvokerImpl");
        contributedProviders.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        contributedProviders.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        contributedProviders.add("io.quarkus.opentelemetry.runtime.tracing.intrumentation.restclient.OpenTelemetryClientFilter");
        contributedProviders.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        contributedProviders.add("io.quarkus.resteasy.mutiny.common.runtime.UniInvokerProvider");
        contributedProviders.add("io.quarkus.restclient.runtime.PathFeatureHandler");
        contributedProviders.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        contributedProviders.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        contributedProviders.add("io.quarkus.resteasy.mutiny.common.runtime.UniProvider");
        contributedProviders.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        contributedProviders.add("io.quarkus.restclient.runtime.PathTemplateInjectionFilter");
        contributedProviders.add("io.quarkus.resteasy.mutiny.common.runtime.MultiRxInvoker");
        // Reads the RuntimeValue that the ResteasyCommonProcessor setupResteasyInjection step
        // stores under proxykey158. The raw cast throws ClassCastException if that key holds any
        // other type. The literal false is passed through as the recorder's second argument.
        recorder.initializeResteasyProviderFactory(((RuntimeValue) context.getValue("proxykey158")), false, providersToRegister, contributedProviders);
    }

    /**
     * Returns a new zero-length array on each call, which deploy passes to deploy_0 as values.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
