package io.quarkus.deployment.steps;

public class ArcProcessor$initializeContainer1770303700 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        deploy_0(startupContext, $quarkus$createArray());
    }

    /**
     * Reads the shutdown context and the current context factory stored by earlier tasks, so those
     * tasks must run first.
     */
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] recorderContext) {
        try {
            io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
            io.quarkus.runtime.ShutdownContext shutdown = (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
            io.quarkus.runtime.RuntimeValue currentContextFactory = (io.quarkus.runtime.RuntimeValue) context.getValue("proxykey38");
            java.lang.Object container = recorder.initContainer(shutdown, currentContextFactory, Boolean.FALSE, Boolean.TRUE);
            // Later tasks read the container back under this key, for example the listener
            // notification step.
            context.putValue("proxykey148", container);
        } catch (java.lang.Throwable original) {
            // Rethrows any failure, including checked exceptions, unchanged; the throw never runs
            // because sneakyThrow always throws.
            throw sneakyThrow(original);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends java.lang.Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw ((T) (t));
    }
}
