/*
 * Configures and starts Vert.x at startup. configureVertx receives the supplier under proxykey66,
 * two empty maps, an empty list, NORMAL launch mode and the ShutdownContext, and forceStart then
 * receives that supplier again.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build1650975632 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        VertxEventBusConsumerRecorder recorder = new VertxEventBusConsumerRecorder();
        HashMap firstMap = new HashMap();
        HashMap secondMap = new HashMap();
        ArrayList emptyList = new ArrayList();
        Object vertxSupplier = context.getValue("proxykey66");
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        recorder.configureVertx((Supplier) vertxSupplier, (Map) firstMap, launchMode,
                (ShutdownContext) shutdownContext, (Map) secondMap, (List) emptyList);
        // This reads the same key as vertxSupplier. forceStart runs after configureVertx, and its
        // result is stored under proxykey105 for later tasks.
        Object startSupplier = context.getValue("proxykey66");
        context.putValue("proxykey105", recorder.forceStart((Supplier) startSupplier));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
