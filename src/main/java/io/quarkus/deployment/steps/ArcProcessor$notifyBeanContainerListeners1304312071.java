/*
 * Builds the bean container from the container an earlier task stored under proxykey148, passing
 * an empty listener list, and stores the result under proxykey150 for later tasks.
 */
package io.quarkus.deployment.steps;

public class ArcProcessor$notifyBeanContainerListeners1304312071 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.notifyBeanContainerListeners");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] recorderContext) {
        try {
            io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
            // Left empty, so initBeanContainer is given no listeners.
            java.util.List listeners = new java.util.ArrayList();
            io.quarkus.arc.ArcContainer container = (io.quarkus.arc.ArcContainer) context.getValue("proxykey148");
            java.lang.Object beanContainer = recorder.initBeanContainer(container, listeners);
            context.putValue("proxykey150", beanContainer);
        } catch (java.lang.Throwable original) {
            // sneakyThrow always throws, so any failure, checked or unchecked, propagates
            // unchanged and this throw statement is never reached.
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
