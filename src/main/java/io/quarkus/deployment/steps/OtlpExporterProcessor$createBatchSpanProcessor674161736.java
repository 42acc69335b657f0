/*
 * Builds the OTLP batch span processor and stores the result under proxykey77. It binds two
 * runtime config mappings, takes the static TLS settings and the Vert.x supplier kept under key
 * proxykey66, and passes all four to batchSpanProcessorForOtlp. The createOpenTelemetry step reads
 * the same proxykey66 value, so both steps are handed one supplier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig;
import io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterRuntimeConfig;
import io.quarkus.opentelemetry.runtime.exporter.otlp.OTelExporterRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;
import io.smallrye.config.SmallRyeConfig;

import java.util.function.Supplier;

import org.eclipse.microprofile.config.ConfigProvider;

public class OtlpExporterProcessor$createBatchSpanProcessor674161736 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OtlpExporterProcessor.createBatchSpanProcessor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        final OTelExporterRecorder recorder = new OTelExporterRecorder();
        // Each mapping is requested from the current Config separately, and both casts throw
        // ClassCastException if that Config is not a SmallRyeConfig.
        OTelRuntimeConfig runtimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(OTelRuntimeConfig.class, "quarkus.otel");
        // The exporter prefix quarkus.otel.exporter.otlp sits under the quarkus.otel prefix bound
        // just above.
        OtlpExporterRuntimeConfig exporterRuntimeConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(OtlpExporterRuntimeConfig.class, "quarkus.otel.exporter.otlp");
        TlsConfig tlsConfig = Config.TlsConfig;
        Supplier vertx = (Supplier) context.getValue("proxykey66");
        context.putValue("proxykey77", recorder.batchSpanProcessorForOtlp(runtimeConfig, exporterRuntimeConfig, tlsConfig, vertx));
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
