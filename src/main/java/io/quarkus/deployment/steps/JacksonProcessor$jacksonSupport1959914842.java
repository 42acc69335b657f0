/*
 * Gets a supplier from the Jackson support recorder and stores it under proxykey100 for later
 * tasks.
 */
package io.quarkus.deployment.steps;

public class JacksonProcessor$jacksonSupport1959914842 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] recorderContext) {
        io.quarkus.jackson.runtime.JacksonSupportRecorder recorder = new io.quarkus.jackson.runtime.JacksonSupportRecorder();
        // An empty Optional, so no mapper customizers are passed to the recorder.
        java.util.Optional mapperCustomizers = java.util.Optional.empty();
        java.util.function.Supplier result = recorder.supplier(mapperCustomizers);
        context.putValue("proxykey100", result);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
