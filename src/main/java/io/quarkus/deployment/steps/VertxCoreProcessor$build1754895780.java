/*
 * Sets up Vert.x. It reads the quarkus.vertx config mapping, the thread-pool config, two
 * customizers, the shutdown context and the ExecutorService from proxykey63, passes them all to
 * configureVertx and stores the returned Vert.x supplier under proxykey66. The main and boss
 * event-loop suppliers follow under proxykey69 and proxykey70. ThreadPoolSetup.createExecutor must
 * run first, and the runtime synthetic-bean step reads all three outputs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$build1754895780 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus_createArray) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        // The cast assumes the active MicroProfile Config is a SmallRyeConfig; any other type
        // throws ClassCastException and stops startup.
        SmallRyeConfig smallRyeConfig = (SmallRyeConfig) ConfigProvider.getConfig();
        VertxConfiguration vertxConfiguration = smallRyeConfig.getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
        ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
        // The list keeps insertion order, proxykey57 first and proxykey43 second, and
        // configureVertx receives the customizers in that order.
        List customizers = new ArrayList(2);
        Object firstCustomizer = context.getValue("proxykey57");
        customizers.add(firstCustomizer);
        Object secondCustomizer = context.getValue("proxykey43");
        customizers.add(secondCustomizer);
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        ExecutorService executor = (ExecutorService) context.getValue("proxykey63");
        java.util.function.Supplier vertxSupplier = recorder.configureVertx(vertxConfiguration, threadPoolConfig, launchMode, shutdownContext, customizers, executor);
        context.putValue("proxykey66", vertxSupplier);
        // Both event-loop suppliers are taken from the recorder only after configureVertx has
        // returned.
        java.util.function.Supplier mainSupplier = recorder.mainSupplier();
        context.putValue("proxykey69", mainSupplier);
        java.util.function.Supplier bossSupplier = recorder.bossSupplier();
        context.putValue("proxykey70", bossSupplier);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }
}
