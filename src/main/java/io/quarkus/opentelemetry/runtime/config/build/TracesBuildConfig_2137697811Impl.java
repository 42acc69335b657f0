/*
 * Fills the build-time tracing settings from configuration under whatever prefix the caller left
 * in the context's StringBuilder. Each property is read in turn: the builder is extended with a
 * dot and the name, the value is read, and the builder is cut back to its saved length. The
 * end-user span processor settings come from a nested group built under the eusp segment and
 * registered as enclosed by this object.
 */
package io.quarkus.opentelemetry.runtime.config.build;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;

import java.util.List;
import java.util.Optional;

public class TracesBuildConfig_2137697811Impl implements ConfigMappingObject, TracesBuildConfig {
    @Override
    public Optional enabled() {
        return enabled;
    }
    
    @Override
    public List exporter() {
        return exporter;
    }
    
    @Override
    public String sampler() {
        return sampler;
    }
    
    @Override
    public EndUserSpanProcessorConfig eusp() {
        return eusp;
    }
    
    
    /**
     * Holds an empty Optional when the key is absent, so a missing value is not treated as an
     * error.
     */
    private Optional enabled;
    
    private List exporter;
    
    private String sampler;
    
    private EndUserSpanProcessorConfig eusp;
    
    
    public TracesBuildConfig_2137697811Impl(final ConfigMappingContext mc) {
        final StringBuilder sb = mc.getStringBuilder();
        final int length = sb.length();
        // The empty-prefix check stops a leading dot on root-level keys.
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mc.applyNamingStrategy("enabled"));
        try {
            this.enabled = mc.getConfig().getOptionalValue(sb.toString(), mc.getValueConverter(TracesBuildConfig.class, "enabled"));
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        // Restoring the saved length keeps "enabled" out of the next key, so the builder holds
        // "prefix.exporter" and not "prefix.enabled.exporter".
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mc.applyNamingStrategy("exporter"));
        // Reads all values under the key into a List made by the context's collection factory.
        // This call has no try, so its failure propagates.
        this.exporter = (List) mc.getConfig().getValues(sb.toString(), mc.getValueConverter(TracesBuildConfig.class, "exporter"), (java.util.function.IntFunction) ConfigMappingContext.createCollectionFactory(List.class));
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mc.applyNamingStrategy("sampler"));
        try {
            this.sampler = (String) mc.getConfig().getValue(sb.toString(), mc.getValueConverter(TracesBuildConfig.class, "sampler"));
        } catch (RuntimeException e) {
            // A missing or unconvertible sampler is reported and leaves the field null.
            mc.reportProblem(e);
        }
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mc.applyNamingStrategy("eusp"));
        // Built while the builder ends in "eusp", so the group's keys sit under that segment.
        this.eusp = mc.constructGroup(EndUserSpanProcessorConfig.class);
        // Records the group as the value of the eusp field of this object.
        mc.registerEnclosedField(TracesBuildConfig.class, "eusp", this, this.eusp);
        sb.setLength(length);
    }
    
    public TracesBuildConfig_2137697811Impl() {
    }
    
    // No optional groups to fill in
    public void fillInOptionals(final ConfigMappingContext mc) {
        mc.getStringBuilder();
    }
}
