/*
 * Builds a typed view of Vert.x settings from SmallRye Config by reading every member once, in
 * declaration order, inside the context-taking constructor. Scalar members are converted through a
 * per-member converter and stored in fields. Nested groups (resolver, eventbus, cluster) are built
 * by the mapping context while the shared path holds their prefix, then registered as enclosed
 * fields of this object. A read that throws does not stop construction: the error is reported to
 * the context and the field keeps its Java default, so one bad property does not hide the others.
 * The accessors only return the stored fields and never read config again.
 */
package io.quarkus.vertx.core.runtime.config;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;
import io.smallrye.config.SmallRyeConfig;

import java.time.Duration;
import java.util.OptionalInt;

import org.eclipse.microprofile.config.spi.Converter;

/**
 * Implements both the mapping marker interface and the configuration interface, so the context can
 * create it and callers can use it as a VertxConfiguration.
 */
public class VertxConfiguration_2022638849Impl implements ConfigMappingObject, VertxConfiguration {
    private AddressResolverConfiguration resolver;
    /**
     * Holds null, not an empty OptionalInt, if reading the property failed.
     */
    private OptionalInt queueSize;
    private Duration keepAliveTime;
    private boolean caching;
    private boolean prefill;
    private float growthResistance;
    private boolean classpathResolving;
    private OptionalInt eventLoopsPoolSize;
    private Duration maxEventLoopExecuteTime;
    private Duration warningExceptionTime;
    private int workerPoolSize;
    private Duration maxWorkerExecuteTime;
    private int internalBlockingPoolSize;
    private boolean useAsyncDNS;
    private EventBusConfiguration eventbus;
    private ClusterConfiguration cluster;
    private boolean preferNativeTransport;

    /**
     * Leaves every field at its Java default: null for objects and groups, false, 0 or 0.0f for
     * primitives.
     */
    public VertxConfiguration_2022638849Impl() {
    }

    /**
     * Needs a context whose string builder already holds this object's prefix, which may be empty.
     * Each member follows the same steps: append a separator and the strategy-adjusted name, read
     * or construct, then truncate back to the prefix.
     */
    public VertxConfiguration_2022638849Impl(final ConfigMappingContext mappingContext) {
        SmallRyeConfig config;
        int eLen;
        String s;
        Converter valueConverter;
        // The shared builder holds the current property path; each member appends its name and restores it afterwards
        final StringBuilder sb = mappingContext.getStringBuilder();
        // eLen marks where the parent prefix ends, so every member's name can be cut off again
        // with setLength(eLen).
        eLen = sb.length();
        // Adds a dot only after a non-empty prefix: with prefix "a" and name "x" the key is "a.x",
        // and with an empty prefix it is just "x", with no leading dot.
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("resolver"));
        // Must run before the truncation below, because the group reads its own properties under
        // the path the builder holds at this moment, such as "a.resolver".
        resolver = mappingContext.constructGroup(AddressResolverConfiguration.class);
        // Records the group as a member of this object, keyed by interface and member name, so the
        // context can reach it through its parent.
        mappingContext.registerEnclosedField(VertxConfiguration.class, "resolver", this, resolver);
        // Restores the parent prefix; without it the next member's key would be nested under
        // "resolver".
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("queueSize"));
        // Takes the config from the context for each member rather than once for the whole
        // constructor.
        config = mappingContext.getConfig();
        s = sb.toString();
        // The converter is looked up by interface and member name, so it matches the member's
        // declared type; here it must yield an OptionalInt.
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "queueSize");
        try {
            // The cast runs inside the try block, so a conversion error or a wrong result type is
            // reported rather than thrown.
            queueSize = (OptionalInt) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            // Collects the problem in the context and carries on with the next member.
            mappingContext.reportProblem(e);
        }
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("keepAliveTime"));
        config = mappingContext.getConfig();
        s = sb.toString();
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "keepAliveTime");
        try {
            keepAliveTime = (Duration) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mappingContext.reportProblem(e);
        }
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("caching"));
        config = mappingContext.getConfig();
        s = sb.toString();
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "caching");
        try {
            // Unboxing also happens inside the try block: a null result throws
            // NullPointerException, which is reported, and caching stays false.
            caching = (Boolean) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mappingContext.reportProblem(e);
        }
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("prefill"));
        config = mappingContext.getConfig();
        s = sb.toString();
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "prefill");
        try {
            prefill = (Boolean) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mappingContext.reportProblem(e);
        }
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("growthResistance"));
        config = mappingContext.getConfig();
        s = sb.toString();
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "growthResistance");
        try {
            // Unboxed from Float; on failure the field stays 0.0f.
            growthResistance = (Float) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mappingContext.reportProblem(e);
        }
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("classpathResolving"));
        config = mappingContext.getConfig();
        s = sb.toString();
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "classpathResolving");
        try {
            classpathResolving = (Boolean) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mappingContext.reportProblem(e);
        }
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("eventLoopsPoolSize"));
        config = mappingContext.getConfig();
        s = sb.toString();
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "eventLoopsPoolSize");
        try {
            eventLoopsPoolSize = (OptionalInt) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mappingContext.reportProblem(e);
        }
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("maxEventLoopExecuteTime"));
        config = mappingContext.getConfig();
        s = sb.toString();
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "maxEventLoopExecuteTime");
        try {
            maxEventLoopExecuteTime = (Duration) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mappingContext.reportProblem(e);
        }
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("warningExceptionTime"));
        config = mappingContext.getConfig();
        s = sb.toString();
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "warningExceptionTime");
        try {
            warningExceptionTime = (Duration) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mappingContext.reportProblem(e);
        }
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("workerPoolSize"));
        config = mappingContext.getConfig();
        s = sb.toString();
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "workerPoolSize");
        try {
            // Unboxed from Integer; on failure the pool size stays 0, not a configured default.
            workerPoolSize = (Integer) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mappingContext.reportProblem(e);
        }
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("maxWorkerExecuteTime"));
        config = mappingContext.getConfig();
        s = sb.toString();
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "maxWorkerExecuteTime");
        try {
            maxWorkerExecuteTime = (Duration) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mappingContext.reportProblem(e);
        }
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("internalBlockingPoolSize"));
        config = mappingContext.getConfig();
        s = sb.toString();
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "internalBlockingPoolSize");
        try {
            internalBlockingPoolSize = (Integer) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mappingContext.reportProblem(e);
        }
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("useAsyncDNS"));
        config = mappingContext.getConfig();
        s = sb.toString();
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "useAsyncDNS");
        try {
            useAsyncDNS = (Boolean) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mappingContext.reportProblem(e);
        }
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("eventbus"));
        // Built under the path "prefix.eventbus" in the same way as the resolver group, then
        // registered before the path is cut back.
        eventbus = mappingContext.constructGroup(EventBusConfiguration.class);
        mappingContext.registerEnclosedField(VertxConfiguration.class, "eventbus", this, eventbus);
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("cluster"));
        // Built under "prefix.cluster" in the same way as the other groups.
        cluster = mappingContext.constructGroup(ClusterConfiguration.class);
        mappingContext.registerEnclosedField(VertxConfiguration.class, "cluster", this, cluster);
        sb.setLength(eLen);
        if (sb.length() != 0) {
            sb.append('.');
        }
        sb.append(mappingContext.applyNamingStrategy("preferNativeTransport"));
        config = mappingContext.getConfig();
        s = sb.toString();
        valueConverter = mappingContext.getValueConverter(VertxConfiguration.class, "preferNativeTransport");
        try {
            preferNativeTransport = (Boolean) config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mappingContext.reportProblem(e);
        }
        // Cuts the builder back to the length it had on entry, so the caller that supplied the
        // prefix finds it unchanged.
        sb.setLength(eLen);
    }

    public void fillInOptionals(final ConfigMappingContext mappingContext) {
        mappingContext.getStringBuilder();
    }

    /**
     * Returns the group built during construction, which is null after the no-argument
     * constructor.
     */
    public AddressResolverConfiguration resolver() {
        return resolver;
    }

    public OptionalInt queueSize() {
        return queueSize;
    }

    public Duration keepAliveTime() {
        return keepAliveTime;
    }

    public boolean caching() {
        return caching;
    }

    public boolean prefill() {
        return prefill;
    }

    public float growthResistance() {
        return growthResistance;
    }

    public boolean classpathResolving() {
        return classpathResolving;
    }

    public OptionalInt eventLoopsPoolSize() {
        return eventLoopsPoolSize;
    }

    public Duration maxEventLoopExecuteTime() {
        return maxEventLoopExecuteTime;
    }

    public Duration warningExceptionTime() {
        return warningExceptionTime;
    }

    public int workerPoolSize() {
        // Returns 0 if the value could not be read, because the field then keeps its default.
        return workerPoolSize;
    }

    public Duration maxWorkerExecuteTime() {
        return maxWorkerExecuteTime;
    }

    public int internalBlockingPoolSize() {
        return internalBlockingPoolSize;
    }

    public boolean useAsyncDNS() {
        return useAsyncDNS;
    }

    public EventBusConfiguration eventbus() {
        return eventbus;
    }

    public ClusterConfiguration cluster() {
        return cluster;
    }

    public boolean preferNativeTransport() {
        return preferNativeTransport;
    }
}
