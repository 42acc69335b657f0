/*
 * Reads three runtime tracing settings from configuration into fields returned by the getters.
 * Each key is the context's current prefix, a dot if that prefix is non-empty, and a fixed
 * hyphenated or dotted name. The builder is cut back to its saved length after each read. Read
 * failures are handed to the context so all three properties are still attempted.
 */
package io.quarkus.opentelemetry.runtime.config.runtime;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;

import java.util.Optional;

public class TracesRuntimeConfig_403652031Impl implements ConfigMappingObject, TracesRuntimeConfig {
    @Override
    public Boolean includeStaticResources() {
        return includeStaticResources;
    }
    
    @Override
    public Optional samplerArg() {
        return samplerArg;
    }
    
    @Override
    public Boolean suppressNonApplicationUris() {
        return suppressNonApplicationUris;
    }
    
    
    /**
     * Boxed Boolean, so a failed read leaves null, not false.
     */
    private Boolean includeStaticResources;
    
    /**
     * Empty Optional when sampler.arg is absent, so only conversion errors are reported.
     */
    private Optional samplerArg;
    
    private Boolean suppressNonApplicationUris;
    
    
    public TracesRuntimeConfig_403652031Impl(final ConfigMappingContext mc) {
        final StringBuilder sb = mc.getStringBuilder();
        // Saved prefix length. For example, prefix "t" (length 1) becomes
        // "t.include-static-resources", then setLength(1) cuts it back to "t".
        final int length = sb.length();
        if (sb.length() != 0) {
            sb.append('.');
        }
        // Hyphenated names are appended as written, with no naming strategy applied.
        sb.append("include-static-resources");
        try {
            this.includeStaticResources = (Boolean) mc.getConfig().getValue(sb.toString(), mc.getValueConverter(TracesRuntimeConfig.class, "includeStaticResources"));
        } catch (RuntimeException e) {
            // The error goes to the context and the constructor moves on to the next property.
            mc.reportProblem(e);
        }
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append("sampler.arg");
        try {
            this.samplerArg = mc.getConfig().getOptionalValue(sb.toString(), mc.getValueConverter(TracesRuntimeConfig.class, "samplerArg"));
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append("suppress-non-application-uris");
        try {
            this.suppressNonApplicationUris = (Boolean) mc.getConfig().getValue(sb.toString(), mc.getValueConverter(TracesRuntimeConfig.class, "suppressNonApplicationUris"));
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        // Leaves the builder as the caller gave it, since the enclosing constructor goes on using
        // it.
        sb.setLength(length);
    }
    
    /**
     * Leaves all three fields null.
     */
    public TracesRuntimeConfig_403652031Impl() {
    }
    
    // No optional groups to fill in
    public void fillInOptionals(final ConfigMappingContext mc) {
        mc.getStringBuilder();
    }
}
