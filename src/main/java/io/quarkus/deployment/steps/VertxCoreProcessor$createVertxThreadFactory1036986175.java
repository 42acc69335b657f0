/*
 * Creates the thread factory for the NORMAL launch mode through VertxCoreRecorder and stores it
 * under proxykey47. ThreadPoolSetup.createExecutor reads it from there, so this step must run
 * before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus_createArray) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        // The mode is resolved from its name; a name that is not a LaunchMode constant would make
        // valueOf throw.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        java.util.concurrent.ThreadFactory threadFactory = recorder.createThreadFactory(launchMode);
        context.putValue("proxykey47", threadFactory);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }
}
