/*
 * Makes one OpenTelemetryRecorder eagerly create its context storage, then passes it the Vert.x
 * supplier read from the shared startup context under key proxykey66.
 */
package io.quarkus.deployment.steps;

import io.quarkus.opentelemetry.runtime.OpenTelemetryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.function.Supplier;

public class OpenTelemetryProcessor$createOpenTelemetry193862828 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OpenTelemetryProcessor.createOpenTelemetry");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        final OpenTelemetryRecorder recorder = new OpenTelemetryRecorder();
        // Runs before the store call below on the same recorder instance, so the storage is
        // created before the supplier is placed on it.
        recorder.eagerlyCreateContextStorage();
        recorder.storeVertxOnContextStorage(((Supplier) context.getValue("proxykey66")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
