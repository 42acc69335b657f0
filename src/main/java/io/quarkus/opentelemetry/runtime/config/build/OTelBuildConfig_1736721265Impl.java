/*
 * Builds the build-time OpenTelemetry settings object by reading each property from the
 * configuration held in the ConfigMappingContext into a field, which the interface getters then
 * return unchanged. The constructor handles properties in a fixed order on the context's shared
 * StringBuilder, which holds the current key prefix. For each property it appends a dot and the
 * name, reads the value or builds the nested group, and then cuts the builder back to its starting
 * length. The traces group's constructor reads that same builder, so the prefix has to be in place
 * before constructGroup runs.
 */
package io.quarkus.opentelemetry.runtime.config.build;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;

import java.util.List;

public class OTelBuildConfig_1736721265Impl implements ConfigMappingObject, OTelBuildConfig {
    @Override
    public boolean enabled() {
        return enabled;
    }
    
    @Override
    public TracesBuildConfig traces() {
        return traces;
    }
    
    @Override
    public List metricsExporter() {
        return metricsExporter;
    }
    
    @Override
    public List logsExporter() {
        return logsExporter;
    }
    
    @Override
    public List propagators() {
        return propagators;
    }
    
    
    /**
     * Primitive, so if reading the value fails, the problem is reported and the field stays false.
     */
    private boolean enabled;
    
    private TracesBuildConfig traces;
    
    private List metricsExporter;
    
    private List logsExporter;
    
    private List propagators;
    
    
    public OTelBuildConfig_1736721265Impl(final ConfigMappingContext mc) {
        final StringBuilder sb = mc.getStringBuilder();
        // This is the parent prefix length that every property restores. For example, prefix "x"
        // (length 1) becomes "x.enabled", and setLength(1) brings it back to "x".
        final int length = sb.length();
        // The dot is added only after a non-empty prefix, so a root-level key gets no leading dot.
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mc.applyNamingStrategy("enabled"));
        try {
            this.enabled = (Boolean) mc.getConfig().getValue(sb.toString(), mc.getValueConverter(OTelBuildConfig.class, "enabled"));
        } catch (RuntimeException e) {
            // Errors are collected in the context instead of thrown, so the remaining properties
            // are still read.
            mc.reportProblem(e);
        }
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mc.applyNamingStrategy("traces"));
        // The nested constructor starts while the builder still ends in the traces segment, which
        // is how its keys inherit that prefix.
        this.traces = mc.constructGroup(TracesBuildConfig.class);
        mc.registerEnclosedField(OTelBuildConfig.class, "traces", this, this.traces);
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        // Dotted keys are appended as written and do not pass through the naming strategy.
        sb.append("metrics.exporter");
        // This call is not inside a try, so a failure here ends the constructor instead of being
        // reported.
        this.metricsExporter = (List) mc.getConfig().getValues(sb.toString(), mc.getValueConverter(OTelBuildConfig.class, "metricsExporter"), (java.util.function.IntFunction) ConfigMappingContext.createCollectionFactory(List.class));
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append("logs.exporter");
        this.logsExporter = (List) mc.getConfig().getValues(sb.toString(), mc.getValueConverter(OTelBuildConfig.class, "logsExporter"), (java.util.function.IntFunction) ConfigMappingContext.createCollectionFactory(List.class));
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mc.applyNamingStrategy("propagators"));
        this.propagators = (List) mc.getConfig().getValues(sb.toString(), mc.getValueConverter(OTelBuildConfig.class, "propagators"), (java.util.function.IntFunction) ConfigMappingContext.createCollectionFactory(List.class));
        sb.setLength(length);
    }
    
    /**
     * Leaves every field null or false; nothing here reads configuration.
     */
    public OTelBuildConfig_1736721265Impl() {
    }
    
    // No optional groups to fill in
    public void fillInOptionals(final ConfigMappingContext mc) {
        mc.getStringBuilder();
    }
}
