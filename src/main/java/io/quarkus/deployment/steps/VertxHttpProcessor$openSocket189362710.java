/*
 * Starts the HTTP server. It builds a VertxHttpRecorder from the Config values and calls
 * startServer with the Vert.x supplier under proxykey66, the ShutdownContext, NORMAL launch mode
 * and the supplier under proxykey39. The whole body sits in a try block, so any Throwable from
 * startup leaves deploy_0 unchanged through rethrow$, even though deploy_0 declares no checked
 * exceptions.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket189362710 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        try {
            HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
            ManagementInterfaceBuildTimeConfig managementBuildTimeConfig = Config.ManagementInterfaceBuildTimeConfig;
            HttpConfiguration httpConfiguration = Config.HttpConfiguration;
            ManagementInterfaceConfiguration managementConfiguration = Config.ManagementInterfaceConfiguration;
            RuntimeValue httpConfigurationValue = new RuntimeValue(httpConfiguration);
            RuntimeValue managementConfigurationValue = new RuntimeValue(managementConfiguration);
            VertxHttpRecorder recorder = new VertxHttpRecorder(httpBuildTimeConfig,
                    managementBuildTimeConfig, httpConfigurationValue, managementConfigurationValue);
            ArrayList emptyList = new ArrayList();
            Object vertxSupplier = context.getValue("proxykey66");
            // The ShutdownContext is stored under its class name rather than a numbered key.
            Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
            Object eventLoopThreads = context.getValue("proxykey39");
            // The boolean literals and the empty list are fixed in this build, and their order has
            // to match the parameters of startServer.
            recorder.startServer((Supplier) vertxSupplier, (ShutdownContext) shutdownContext,
                    launchMode, false, true, (Supplier) eventLoopThreads, (List) emptyList, false, true);
        } catch (Throwable thrown) {
            // rethrow$ never returns. Writing the call as a throw lets the compiler treat this
            // catch branch as ending here.
            throw rethrow$(thrown);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows checked exceptions without wrapping them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // Throwable is thrown as it is.
        throw (T) thrown;
    }
}
