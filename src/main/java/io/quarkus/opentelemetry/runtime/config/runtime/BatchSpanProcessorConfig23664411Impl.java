/*
 * Reads the batch span processor timing and size settings from configuration into four fields
 * returned by the getters. Each key is a fixed dotted name added to the prefix in the context's
 * shared StringBuilder, after a dot if the prefix is non-empty. After each read the builder is set
 * back to the saved length, so the next key and the caller both see the original prefix.
 */
package io.quarkus.opentelemetry.runtime.config.runtime;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;

import java.time.Duration;

public class BatchSpanProcessorConfig23664411Impl implements ConfigMappingObject, BatchSpanProcessorConfig {
    @Override
    public Duration scheduleDelay() {
        return scheduleDelay;
    }
    
    @Override
    public Integer maxExportBatchSize() {
        return maxExportBatchSize;
    }
    
    @Override
    public Duration exportTimeout() {
        return exportTimeout;
    }
    
    @Override
    public Integer maxQueueSize() {
        return maxQueueSize;
    }
    
    
    private Duration scheduleDelay;
    
    /**
     * Boxed type, so a failed read leaves null, not zero.
     */
    private Integer maxExportBatchSize;
    
    private Duration exportTimeout;
    
    private Integer maxQueueSize;
    
    
    public BatchSpanProcessorConfig23664411Impl(final ConfigMappingContext mc) {
        final StringBuilder sb = mc.getStringBuilder();
        // Saved prefix length that each setLength call returns to. For example, prefix "p.bsp"
        // (length 5) becomes "p.bsp.schedule.delay", then setLength(5) restores "p.bsp".
        final int length = sb.length();
        if (sb.length() != 0) {
            sb.append('.');
        }
        // Literal dotted segments skip the naming strategy; the text is used exactly as written.
        sb.append("schedule.delay");
        try {
            // The Duration converter looked up for scheduleDelay turns the raw string into a
            // Duration. A missing key or bad format throws and is caught below.
            this.scheduleDelay = (Duration) mc.getConfig().getValue(sb.toString(), mc.getValueConverter(BatchSpanProcessorConfig.class, "scheduleDelay"));
        } catch (RuntimeException e) {
            // Reporting instead of rethrowing lets the other three settings still be read, so
            // every problem is collected in one pass.
            mc.reportProblem(e);
        }
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append("max.export.batch.size");
        try {
            this.maxExportBatchSize = (Integer) mc.getConfig().getValue(sb.toString(), mc.getValueConverter(BatchSpanProcessorConfig.class, "maxExportBatchSize"));
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append("export.timeout");
        try {
            this.exportTimeout = (Duration) mc.getConfig().getValue(sb.toString(), mc.getValueConverter(BatchSpanProcessorConfig.class, "exportTimeout"));
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(length);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append("max.queue.size");
        try {
            this.maxQueueSize = (Integer) mc.getConfig().getValue(sb.toString(), mc.getValueConverter(BatchSpanProcessorConfig.class, "maxQueueSize"));
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        // Returns the builder to the prefix the caller passed in, because the enclosing
        // constructor keeps building keys from it.
        sb.setLength(length);
    }
    
    /**
     * Leaves all four fields null.
     */
    public BatchSpanProcessorConfig23664411Impl() {
    }
    
    // No optional groups to fill in
    public void fillInOptionals(final ConfigMappingContext mc) {
        mc.getStringBuilder();
    }
}
