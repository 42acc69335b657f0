package io.quarkus.deployment.steps;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] recorderContext) {
        io.quarkus.runtime.BlockingOperationRecorder recorder = new io.quarkus.runtime.BlockingOperationRecorder();
        // Capacity 1 matches the single detector added below.
        java.util.List detectors = new java.util.ArrayList(1);
        // Takes the I/O thread detector stored under this key by an earlier task and passes it in
        // as the only detector.
        java.lang.Object ioThreadDetector = context.getValue("proxykey59");
        detectors.add(ioThreadDetector);
        recorder.control(detectors);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
