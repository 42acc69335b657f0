/*
 * Builds an OTLP exporter runtime config object from SmallRye Config during mapping. The
 * constructor reads each member under the property prefix held in the mapping context's shared
 * StringBuilder: it appends the member name, builds or reads the value, then cuts the builder back
 * to its saved length so the next member starts from the same prefix. "traces" becomes a nested
 * group object and "endpoint" an Optional value. The accessors return what the constructor stored.
 */
package io.quarkus.opentelemetry.runtime.config.runtime.exporter;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;
import io.smallrye.config.SmallRyeConfig;

import java.util.Optional;

import org.eclipse.microprofile.config.spi.Converter;

public class OtlpExporterRuntimeConfig893754702Impl implements io.smallrye.config.ConfigMappingObject, OtlpExporterRuntimeConfig {

    private OtlpExporterTracesConfig traces;
    private Optional endpoint;

    public OtlpExporterRuntimeConfig893754702Impl() {
    }

    public OtlpExporterRuntimeConfig893754702Impl(final io.smallrye.config.ConfigMappingContext context) {
        final StringBuilder sb = context.getStringBuilder();
        final int length = sb.length();
        // The dot is added only when a prefix exists, so with prefix "a.b" the key is
        // "a.b.traces", and at the root it is "traces" rather than ".traces".
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(context.applyNamingStrategy("traces"));
        // group class
        this.traces = context.constructGroup(OtlpExporterTracesConfig.class);
        context.registerEnclosedField(OtlpExporterRuntimeConfig.class, "traces", this, this.traces);
        // Restoring the saved length matters here, or the endpoint key would become
        // "a.b.traces.endpoint" instead of "a.b.endpoint".
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(context.applyNamingStrategy("endpoint"));
        final SmallRyeConfig config = context.getConfig();
        final String name = sb.toString();
        final org.eclipse.microprofile.config.spi.Converter converter = context.getValueConverter(OtlpExporterRuntimeConfig.class, "endpoint");
        try {
            // A conversion failure is reported to the context instead of thrown, so mapping can go
            // on and collect other problems; endpoint then keeps its null default.
            this.endpoint = config.getOptionalValue(name, converter);
        } catch (RuntimeException re) {
            context.reportProblem(re);
        }
        // Leaves the shared builder as it was received, for the caller's next member.
        sb.setLength(length);
    }

    @Override
    public void fillInOptionals(final io.smallrye.config.ConfigMappingContext context) {
        context.getStringBuilder();
    }

    @Override
    public OtlpExporterTracesConfig traces() {
        return this.traces;
    }

    @Override
    public java.util.Optional endpoint() {
        return this.endpoint;
    }
}
