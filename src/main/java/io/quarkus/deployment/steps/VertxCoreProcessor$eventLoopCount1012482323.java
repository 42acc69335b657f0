/*
 * Computes the event-loop thread count from the quarkus.vertx config mapping with
 * VertxCoreRecorder.calculateEventLoopThreads and stores the result under proxykey39 for later
 * startup steps.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus_createArray) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        // The cast assumes the active MicroProfile Config is a SmallRyeConfig; any other type
        // throws ClassCastException.
        SmallRyeConfig smallRyeConfig = (SmallRyeConfig) ConfigProvider.getConfig();
        VertxConfiguration vertxConfiguration = smallRyeConfig.getConfigMapping(VertxConfiguration.class, "quarkus.vertx");
        // The result is kept as an Object and only stored; this step does no arithmetic with it.
        Object eventLoopThreads = recorder.calculateEventLoopThreads(vertxConfiguration);
        context.putValue("proxykey39", eventLoopThreads);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }
}
