/*
 * Gets the IO-thread detector from VertxCoreRecorder and stores it under proxykey59 so later steps
 * can fetch it by that key. It reads no configuration and no context values, so it does not depend
 * on any earlier step.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$ioThreadDetector1463825589 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus_createArray) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        Object ioThreadDetector = recorder.detector();
        context.putValue("proxykey59", ioThreadDetector);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }
}
