/*
 * Sets up context propagation at runtime around one shared executor. The value stored under
 * proxykey63 goes to configureRuntime together with the ShutdownContext. It is then passed to
 * initializeManagedExecutor, whose result is published under proxykey73 for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        final Object[] args = $quarkus$createArray();

            deploy_0(context, args);
    }
    public void deploy_0(StartupContext context, Object[] args) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        // The RESTEasy boot step casts this same key to Executor. Here it must be an
        // ExecutorService, or the cast throws ClassCastException.
        Object executor1 = context.getValue("proxykey63");
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        recorder.configureRuntime((ExecutorService) executor1, shutdownContext);
        Object executor2 = context.getValue("proxykey63");
        // This runs after configureRuntime, so the managed executor is created only once runtime
        // configuration has been applied.
        context.putValue("proxykey73", recorder.initializeManagedExecutor((ExecutorService) executor2));

    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
