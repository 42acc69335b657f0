/*
 * Creates the main router and its Mutiny counterpart at startup and publishes them to the
 * StartupContext under proxykey89 and proxykey90. initializeRouter and finalizeRouter read them
 * from there. The recorder is built from the same Config values as in the other HTTP tasks, and
 * the Vert.x supplier under proxykey66 is the only value this task reads from the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        ManagementInterfaceBuildTimeConfig managementBuildTimeConfig = Config.ManagementInterfaceBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        ManagementInterfaceConfiguration managementConfiguration = Config.ManagementInterfaceConfiguration;
        RuntimeValue httpConfigurationValue = new RuntimeValue(httpConfiguration);
        RuntimeValue managementConfigurationValue = new RuntimeValue(managementConfiguration);
        VertxHttpRecorder recorder = new VertxHttpRecorder(httpBuildTimeConfig,
                managementBuildTimeConfig, httpConfigurationValue, managementConfigurationValue);
        Object vertxSupplier = context.getValue("proxykey66");
        context.putValue("proxykey89", recorder.initializeRouter((Supplier) vertxSupplier));
        // Reading proxykey89 back right after the put hands the router just stored to
        // createMutinyRouter, so the put has to come first.
        Object router = context.getValue("proxykey89");
        context.putValue("proxykey90", recorder.createMutinyRouter((RuntimeValue) router));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
