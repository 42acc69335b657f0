/*
 * Assembles the runtime OpenTelemetry settings from configuration: simple values read directly,
 * plus four nested groups (attribute, traces, span, bsp) built through the context. All keys are
 * formed on the context's shared StringBuilder. Each step appends a dot and a segment to the saved
 * prefix and resets the builder to that length afterward. Each nested group's constructor runs
 * while the builder ends in its segment, then the group is registered as enclosed by this object.
 * Scalar read failures are reported to the context so construction continues. List reads and group
 * construction have no try block here.
 */
package io.quarkus.opentelemetry.runtime.config.runtime;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public class OTelRuntimeConfig1155755747Impl implements ConfigMappingObject, OTelRuntimeConfig {
    @Override
    public Optional serviceName() {
        return serviceName;
    }
    
    @Override
    public AttributeConfig attribute() {
        return attribute;
    }
    
    @Override
    public TracesRuntimeConfig traces() {
        return traces;
    }
    
    @Override
    public SpanConfig span() {
        return span;
    }
    
    @Override
    public boolean sdkDisabled() {
        return sdkDisabled;
    }
    
    @Override
    public BatchSpanProcessorConfig bsp() {
        return bsp;
    }
    
    @Override
    public Optional experimentalResourceDisabledKeys() {
        return experimentalResourceDisabledKeys;
    }
    
    @Override
    public Optional resourceAttributes() {
        return resourceAttributes;
    }
    
    @Override
    public Duration experimentalShutdownWaitTime() {
        return experimentalShutdownWaitTime;
    }
    
    
    /**
     * Empty when service.name is not set; only conversion failures reach the catch.
     */
    private Optional serviceName;
    
    private AttributeConfig attribute;
    
    private TracesRuntimeConfig traces;
    
    private SpanConfig span;
    
    /**
     * Primitive, so a failed read leaves the SDK marked as not disabled (false).
     */
    private boolean sdkDisabled;
    
    private BatchSpanProcessorConfig bsp;
    
    /**
     * Optional list, empty when the key is missing instead of an empty list.
     */
    private Optional experimentalResourceDisabledKeys;
    
    private Optional resourceAttributes;
    
    private Duration experimentalShutdownWaitTime;
    
    
    public OTelRuntimeConfig1155755747Impl(final ConfigMappingContext mc) {
        final StringBuilder sb = mc.getStringBuilder();
        // Length of the caller's prefix, restored after every property. For example, prefix "a"
        // (length 1) becomes "a.sdk.disabled", then setLength(1) leaves "a".
        final int length = sb.length();
        // The dot goes in only after a non-empty prefix, so keys at the root do not start with a
        // dot.
        if (sb.length() != 0) {
            sb.append('.');
        }
        // Written as a fixed dotted key, not run through the naming strategy, unlike the
        // single-word segments below.
        sb.append("service.name");
        try {
            this.serviceName = mc.getConfig().getOptionalValue(sb.toString(), mc.getValueConverter(OTelRuntimeConfig.class, "serviceName"));
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mc.applyNamingStrategy("attribute"));
        // The group reads its own keys from the builder, which ends in ".attribute" at this point,
        // so the group must be built before the reset that follows.
        this.attribute = mc.constructGroup(AttributeConfig.class);
        // Links the group to the attribute field of this object within the context.
        mc.registerEnclosedField(OTelRuntimeConfig.class, "attribute", this, this.attribute);
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mc.applyNamingStrategy("traces"));
        // Same pattern for traces. The group's constructor must return the builder to this length,
        // or the next key gets a wrong prefix.
        this.traces = mc.constructGroup(TracesRuntimeConfig.class);
        mc.registerEnclosedField(OTelRuntimeConfig.class, "traces", this, this.traces);
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mc.applyNamingStrategy("span"));
        this.span = mc.constructGroup(SpanConfig.class);
        mc.registerEnclosedField(OTelRuntimeConfig.class, "span", this, this.span);
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append("sdk.disabled");
        try {
            // The cast unboxes the converted value. A missing key throws inside the try and is
            // reported, leaving the field false.
            this.sdkDisabled = (Boolean) mc.getConfig().getValue(sb.toString(), mc.getValueConverter(OTelRuntimeConfig.class, "sdkDisabled"));
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mc.applyNamingStrategy("bsp"));
        // The batch span processor group is built under the bsp segment, so its keys become
        // prefix.bsp.schedule.delay and so on.
        this.bsp = mc.constructGroup(BatchSpanProcessorConfig.class);
        mc.registerEnclosedField(OTelRuntimeConfig.class, "bsp", this, this.bsp);
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append("experimental.resource.disabled-keys");
        // Reads every value under the key into a List from the context's collection factory,
        // wrapped in an Optional.
        this.experimentalResourceDisabledKeys = mc.getConfig().getOptionalValues(sb.toString(), mc.getValueConverter(OTelRuntimeConfig.class, "experimentalResourceDisabledKeys"), (java.util.function.IntFunction) ConfigMappingContext.createCollectionFactory(List.class));
        sb.setLength(length);
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append("resource.attributes");
        // Same optional-list read as the disabled keys, under resource.attributes. A failure is
        // not caught here.
        this.resourceAttributes = mc.getConfig().getOptionalValues(sb.toString(), mc.getValueConverter(OTelRuntimeConfig.class, "resourceAttributes"), (java.util.function.IntFunction) ConfigMappingContext.createCollectionFactory(List.class));
        sb.setLength(length);
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append("experimental.shutdown-wait-time");
        try {
            // The converted value becomes a Duration. If it is missing or malformed, the error is
            // reported and the field stays null.
            this.experimentalShutdownWaitTime = (Duration) mc.getConfig().getValue(sb.toString(), mc.getValueConverter(OTelRuntimeConfig.class, "experimentalShutdownWaitTime"));
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(length);
    }
    
    /**
     * Leaves every field at its default: null, or false for sdkDisabled.
     */
    public OTelRuntimeConfig1155755747Impl() {
    }
    
    // No optional groups to fill in
    public void fillInOptionals(final ConfigMappingContext mc) {
        mc.getStringBuilder();
    }
}
