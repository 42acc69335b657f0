/*
 * Passes the BeanContainer stored under key proxykey150 to
 * InstrumentationRecorder.setupVertxTracer.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.opentelemetry.runtime.tracing.intrumentation.InstrumentationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class OpenTelemetryProcessor$setupVertx280172193 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OpenTelemetryProcessor.setupVertx");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        final InstrumentationRecorder recorder = new InstrumentationRecorder();
        // A step that runs earlier must put the value under proxykey150. A value of another type
        // fails the cast with ClassCastException, while null passes the cast unchanged to the
        // recorder.
        recorder.setupVertxTracer(((BeanContainer) context.getValue("proxykey150")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
