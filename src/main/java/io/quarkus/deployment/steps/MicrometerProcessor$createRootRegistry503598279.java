/*
 * Creates the root meter registry from the generated Micrometer config and stores it under
 * proxykey156 for later tasks.
 */
package io.quarkus.deployment.steps;

public class MicrometerProcessor$createRootRegistry503598279 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MicrometerProcessor.createRootRegistry");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] recorderContext) {
        io.quarkus.micrometer.runtime.MicrometerRecorder recorder = new io.quarkus.micrometer.runtime.MicrometerRecorder();
        io.quarkus.micrometer.runtime.config.MicrometerConfig config = io.quarkus.runtime.generated.Config.MicrometerConfig;
        // The two string arguments are fixed path prefixes, "/q/" and "/", passed to
        // createRootRegistry as given.
        java.lang.Object registry = recorder.createRootRegistry(config, "/q/", "/");
        context.putValue("proxykey156", registry);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
