/*
 * Creates the main ExecutorService at runtime from Config.ThreadPoolConfig, the shutdown context,
 * the NORMAL launch mode, the thread factory in proxykey47 and the context handler in proxykey41.
 * It stores the result under proxykey63, where VertxCoreProcessor.build and the runtime
 * synthetic-bean step read it. VertxCoreProcessor.createVertxThreadFactory must therefore run
 * first, and this step must run before those readers.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus_createArray) {
        ThreadPoolConfig threadPoolConfig = Config.ThreadPoolConfig;
        ExecutorRecorder recorder = new ExecutorRecorder(threadPoolConfig);
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        // The launch mode is fixed to NORMAL by name. valueOf throws IllegalArgumentException for
        // any name that is not a LaunchMode constant.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        ThreadFactory threadFactory = (ThreadFactory) context.getValue("proxykey47");
        ContextHandler contextHandler = (ContextHandler) context.getValue("proxykey41");
        java.util.concurrent.ExecutorService executor = recorder.setupRunTime(shutdownContext, launchMode, threadFactory, contextHandler);
        context.putValue("proxykey63", executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }
}
