/*
 * Passes the executor that an earlier task stored under proxykey63 to ArcRecorder.initExecutor;
 * nothing is stored back.
 */
package io.quarkus.deployment.steps;

public class ArcProcessor$setupExecutor1831044820 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.setupExecutor");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] recorderContext) {
        io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
        // The stored value must be an ExecutorService, or this cast throws ClassCastException.
        java.util.concurrent.ExecutorService executor = (java.util.concurrent.ExecutorService) context.getValue("proxykey63");
        recorder.initExecutor(executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
