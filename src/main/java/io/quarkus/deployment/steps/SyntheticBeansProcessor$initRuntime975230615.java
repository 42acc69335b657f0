/*
 * Registers the runtime-init synthetic bean creators with ArC. deploy_0 reads suppliers and
 * RuntimeValues that earlier startup steps put in the StartupContext. It turns each one into a
 * Function with ArcRecorder.createFunction and stores that Function under a new proxykey. It then
 * reads those keys back, adds two values taken as-is (proxykey51 and proxykey77), builds a map
 * keyed by bean identifier and passes the map to initRuntimeSupplierBeans. The steps that publish
 * every key read here must run before this one, including ThreadPoolSetup.createExecutor
 * (proxykey63) and VertxCoreProcessor.build (proxykey66, 69, 70).
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus_createArray) {
        ArcRecorder recorder = new ArcRecorder();
        // The raw command-line arguments are read under a named context key instead of a numbered
        // proxykey; the resulting Function is stored under proxykey107.
        Supplier commandLineArgs = (Supplier) context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        java.util.function.Function commandLineArgsFunction = recorder.createFunction(commandLineArgs);
        context.putValue("proxykey107", commandLineArgsFunction);
        Supplier executorSupplier = (Supplier) context.getValue("proxykey45");
        java.util.function.Function executorFunction = recorder.createFunction(executorSupplier);
        context.putValue("proxykey109", executorFunction);
        RuntimeValue httpBinderConfiguration = (RuntimeValue) context.getValue("proxykey55");
        java.util.function.Function httpBinderConfigurationFunction = recorder.createFunction(httpBinderConfiguration);
        context.putValue("proxykey110", httpBinderConfigurationFunction);
        // This value is read without a cast. proxykey63 holds the ExecutorService that
        // ThreadPoolSetup.createExecutor stores, so that step must have run first.
        Object scheduledExecutor = context.getValue("proxykey63");
        java.util.function.Function scheduledExecutorFunction = recorder.createFunction(scheduledExecutor);
        context.putValue("proxykey111", scheduledExecutorFunction);
        // proxykey66, proxykey69 and proxykey70 hold the Vert.x, main and boss event-loop
        // suppliers published by VertxCoreProcessor.build. The boss supplier comes from 70 and the
        // main supplier from 69.
        Supplier vertxSupplier = (Supplier) context.getValue("proxykey66");
        java.util.function.Function vertxFunction = recorder.createFunction(vertxSupplier);
        context.putValue("proxykey112", vertxFunction);
        Supplier bossEventLoopSupplier = (Supplier) context.getValue("proxykey70");
        java.util.function.Function bossEventLoopFunction = recorder.createFunction(bossEventLoopSupplier);
        context.putValue("proxykey113", bossEventLoopFunction);
        Supplier mainEventLoopSupplier = (Supplier) context.getValue("proxykey69");
        java.util.function.Function mainEventLoopFunction = recorder.createFunction(mainEventLoopSupplier);
        context.putValue("proxykey114", mainEventLoopFunction);
        Supplier managedExecutorSupplier = (Supplier) context.getValue("proxykey73");
        java.util.function.Function managedExecutorFunction = recorder.createFunction(managedExecutorSupplier);
        context.putValue("proxykey115", managedExecutorFunction);
        // The router and Mutiny router are RuntimeValues rather than Suppliers, yet createFunction
        // wraps them the same way.
        RuntimeValue router = (RuntimeValue) context.getValue("proxykey89");
        java.util.function.Function routerFunction = recorder.createFunction(router);
        context.putValue("proxykey116", routerFunction);
        RuntimeValue mutinyRouter = (RuntimeValue) context.getValue("proxykey90");
        java.util.function.Function mutinyRouterFunction = recorder.createFunction(mutinyRouter);
        context.putValue("proxykey117", mutinyRouterFunction);
        Supplier oidcClientSupplier = (Supplier) context.getValue("proxykey95");
        java.util.function.Function oidcClientFunction = recorder.createFunction(oidcClientSupplier);
        context.putValue("proxykey118", oidcClientFunction);
        Supplier oidcClientsSupplier = (Supplier) context.getValue("proxykey96");
        java.util.function.Function oidcClientsFunction = recorder.createFunction(oidcClientsSupplier);
        context.putValue("proxykey119", oidcClientsFunction);
        // Keys are bean identifiers passed unchanged to the recorder. Each value is whatever is
        // stored at the context key named beside it, mostly the Functions created above.
        Map beanCreators = new HashMap();
        // Creators are read back from the context by key instead of reusing the local Functions.
        // The map therefore holds whatever those keys contain at this point.
        Object httpBinderConfigurationCreator = context.getValue("proxykey110");
        beanCreators.put("io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_ed52a13ec8122ca194e382508d73ec7220bb7732", httpBinderConfigurationCreator);
        Object bossEventLoopCreator = context.getValue("proxykey113");
        beanCreators.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", bossEventLoopCreator);
        Object oidcClientCreator = context.getValue("proxykey118");
        beanCreators.put("io_quarkus_oidc_client_OidcClient_ff777182eb23d4a509d8c1e6e79ded430d373258", oidcClientCreator);
        Object oidcClientsCreator = context.getValue("proxykey119");
        beanCreators.put("io_quarkus_oidc_client_OidcClients_1b8acd4065c7104974ed97babac6d331c4877198", oidcClientsCreator);
        Object commandLineArgsCreator = context.getValue("proxykey107");
        beanCreators.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", commandLineArgsCreator);
        Object routerCreator = context.getValue("proxykey116");
        beanCreators.put("io_vertx_ext_web_Router_c4b5b978284772a5145c279f1fc79bbfdf406675", routerCreator);
        Object executorCreator = context.getValue("proxykey109");
        beanCreators.put("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4", executorCreator);
        // proxykey51 and proxykey77 go into the map directly, without createFunction, so whatever
        // earlier steps stored at those keys becomes the creator unchanged.
        Object openTelemetryCreator = context.getValue("proxykey51");
        beanCreators.put("io_opentelemetry_api_OpenTelemetry_4087e2c748253198bc7b05f31387f3f4492f0131", openTelemetryCreator);
        Object managedExecutorCreator = context.getValue("proxykey115");
        beanCreators.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", managedExecutorCreator);
        Object mainEventLoopCreator = context.getValue("proxykey114");
        // There are two EventLoopGroup entries, told apart only by their identifier suffix. The
        // other one gets the boss-loop creator; this one gets the main-loop creator.
        beanCreators.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", mainEventLoopCreator);
        Object scheduledExecutorCreator = context.getValue("proxykey111");
        beanCreators.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51", scheduledExecutorCreator);
        Object spanProcessorCreator = context.getValue("proxykey77");
        beanCreators.put("io_quarkus_opentelemetry_runtime_exporter_otlp_LateBoundBatchSpanProcessor_500816be1bbc973cab692d363c89fc1aa12a6718", spanProcessorCreator);
        Object mutinyRouterCreator = context.getValue("proxykey117");
        beanCreators.put("io_vertx_mutiny_ext_web_Router_699a59409fb0af34fca1a238b17f88f025b00790", mutinyRouterCreator);
        Object vertxCreator = context.getValue("proxykey112");
        beanCreators.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", vertxCreator);

        // The recorder receives the finished map in one call, so every put above must come before
        // this line.
        recorder.initRuntimeSupplierBeans(beanCreators);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }
}
