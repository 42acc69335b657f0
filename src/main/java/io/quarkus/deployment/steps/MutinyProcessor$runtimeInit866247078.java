/*
 * Configures the Mutiny infrastructure with three values stored by earlier tasks: the executor,
 * the shutdown context and a context handler, so those tasks must run first.
 */
package io.quarkus.deployment.steps;

public class MutinyProcessor$runtimeInit866247078 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] recorderContext) {
        io.quarkus.mutiny.runtime.MutinyInfrastructure infrastructure = new io.quarkus.mutiny.runtime.MutinyInfrastructure();
        // Reads the same key, proxykey63, as the executor read by ArcProcessor.setupExecutor, but
        // casts it to ScheduledExecutorService; a stored value of any other type throws
        // ClassCastException.
        java.util.concurrent.ScheduledExecutorService executor = (java.util.concurrent.ScheduledExecutorService) context.getValue("proxykey63");
        io.quarkus.runtime.ShutdownContext shutdownContext = (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        org.jboss.threads.ContextHandler contextHandler = (org.jboss.threads.ContextHandler) context.getValue("proxykey41");
        infrastructure.configureMutinyInfrastructure(executor, shutdownContext, contextHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
