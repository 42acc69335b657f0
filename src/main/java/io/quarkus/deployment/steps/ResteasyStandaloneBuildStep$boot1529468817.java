/*
 * Connects RESTEasy to the Vert.x HTTP layer at boot. deploy_0 reads a Supplier and an Executor
 * that earlier tasks stored in the startup context under proxykey66 and proxykey63. It builds a
 * request handler and a failure handler from them and publishes them under proxykey162 and
 * proxykey163. It then starts the recorder with the shared ShutdownContext. Any task that stores
 * those two input keys has to run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1529468817 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        final Object[] args = $quarkus$createArray();

            deploy_0(context, args);
    }
    public void deploy_0(StartupContext context, Object[] args) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        // Unlike the static-init and auth-failure steps, this recorder holds the real HTTP
        // configuration.
        RuntimeValue httpConfigurationValue = new RuntimeValue(httpConfiguration);
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(httpConfigurationValue);
        ResteasyVertxConfig vertxConfig = new ResteasyVertxConfig();
        // One config object carries this buffer size to both the request handler and the failure
        // handler.
        vertxConfig.responseBufferSize = 8191;
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;
        Object vertxSupplier1 = context.getValue("proxykey66");
        Object executor1 = context.getValue("proxykey63");
        // The raw context values are cast here, so a value stored under proxykey66 that is not a
        // Supplier, or under proxykey63 that is not an Executor, fails with ClassCastException.
        context.putValue("proxykey162", recorder.vertxRequestHandler((Supplier) vertxSupplier1, (Executor) executor1, vertxConfig, buildTimeConfig));
        // The same two keys are read again for the failure handler, so both handlers are built
        // from the values stored under those keys.
        Object vertxSupplier2 = context.getValue("proxykey66");
        Object executor2 = context.getValue("proxykey63");
        context.putValue("proxykey163", recorder.vertxFailureHandler((Supplier) vertxSupplier2, (Executor) executor2, vertxConfig, true, true, true, true));
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        // start is called only after both handlers are in the context. The ShutdownContext is
        // fetched under its class name as the key.
        recorder.start(shutdownContext, false);

    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
