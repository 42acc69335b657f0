/*
 * Gives the shutdown recorder its listeners. It reads the two objects that earlier tasks stored
 * under proxykey102 and proxykey167 and adds them to one list in that order. It then passes the
 * list to setListeners on a ShutdownRecorder built over Config.ShutdownConfig.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;

public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        final Object[] args = $quarkus$createArray();

            deploy_0(context, args);
    }
    public void deploy_0(StartupContext context, Object[] args) {
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        ShutdownRecorder recorder = new ShutdownRecorder(shutdownConfig);
        // This is a raw list with capacity 2 for the two listeners. Its order follows the order of
        // the getValue calls: proxykey102 first, then proxykey167.
        ArrayList listeners = new ArrayList(2);
        Object listener1 = context.getValue("proxykey102");
        listeners.add(listener1);
        Object listener2 = context.getValue("proxykey167");
        listeners.add(listener2);
        recorder.setListeners(listeners);

    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
