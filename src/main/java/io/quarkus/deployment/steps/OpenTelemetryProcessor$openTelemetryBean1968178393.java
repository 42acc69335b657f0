/*
 * Binds the runtime configuration under prefix quarkus.otel to OTelRuntimeConfig and passes it to
 * the recorder's opentelemetryBean method. The result is published in the startup context under
 * key proxykey51, where later steps can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.opentelemetry.runtime.OpenTelemetryRecorder;
import io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class OpenTelemetryProcessor$openTelemetryBean1968178393 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OpenTelemetryProcessor.openTelemetryBean");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        final OpenTelemetryRecorder recorder = new OpenTelemetryRecorder();
        // The cast requires the active MicroProfile Config to be a SmallRyeConfig; any other
        // implementation makes it throw ClassCastException before the recorder is called.
        context.putValue("proxykey51", recorder.opentelemetryBean(((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(OTelRuntimeConfig.class, "quarkus.otel")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
