/*
 * Asks the instrumentation recorder for Vert.x tracing options and stores them under proxykey43,
 * where later tasks can read them.
 */
package io.quarkus.deployment.steps;

public class InstrumentationProcessor$vertxTracingOptions876655727 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("InstrumentationProcessor.vertxTracingOptions");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] recorderContext) {
        io.quarkus.opentelemetry.runtime.tracing.intrumentation.InstrumentationRecorder recorder = new io.quarkus.opentelemetry.runtime.tracing.intrumentation.InstrumentationRecorder();
        // Takes no input from the startup context, so this task does not depend on any earlier
        // task.
        java.lang.Object result = recorder.getVertxTracingOptions();
        context.putValue("proxykey43", result);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
