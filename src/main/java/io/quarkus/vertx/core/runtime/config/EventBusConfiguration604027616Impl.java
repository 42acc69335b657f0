/*
 * Binds a block of event bus settings from SmallRyeConfig into plain fields, which the interface
 * accessors then return. The context-taking constructor walks every property in declaration order.
 * It builds each key on the context's shared StringBuilder from the current prefix, a dot and the
 * naming-strategy form of the property name, then trims the builder back so the next key starts
 * from the same prefix. Scalar values go through the context's per-property converters, while
 * nested certificate and keystore groups are built through the context and registered as enclosed
 * fields. Conversion failures are handed to the context rather than thrown, so one bad value does
 * not stop the rest from being read.
 */
package io.quarkus.vertx.core.runtime.config;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;
import io.smallrye.config.SmallRyeConfig;

import java.time.Duration;
import java.util.Optional;
import java.util.OptionalInt;

import org.eclipse.microprofile.config.spi.Converter;

/**
 * Each accessor returns the stored field as is, so callers share the group instances and Optional
 * values created during construction.
 */
public class EventBusConfiguration604027616Impl implements ConfigMappingObject, io.quarkus.vertx.core.runtime.config.EventBusConfiguration {
    /**
     * Holds the converter's result as is. Like the other OptionalInt fields it is read through
     * getValue, so the converter registered for the property decides what an absent value becomes.
     */
    private OptionalInt trafficClass;
    /**
     * The only property read with getOptionalValue, so a missing key gives an empty Optional
     * rather than a problem report.
     */
    private Optional<java.time.Duration> idleTimeout;
    /**
     * Primitive fields stay false or 0 when their read fails, since the catch block leaves them
     * untouched.
     */
    private boolean ssl;
    private OptionalInt soLinger;
    private boolean tcpNoDelay;
    /**
     * The six certificate group fields are assigned outside any try block, so an exception from
     * constructGroup propagates out of the constructor instead of being reported to the context.
     */
    private io.quarkus.vertx.core.runtime.config.PemKeyCertConfiguration keyCertificatePem;
    private io.quarkus.vertx.core.runtime.config.JksConfiguration keyCertificateJks;
    private io.quarkus.vertx.core.runtime.config.PfxConfiguration keyCertificatePfx;
    private io.quarkus.vertx.core.runtime.config.PemTrustCertConfiguration trustCertificatePem;
    /**
     * Same type as keyCertificateJks but a separate instance, built while the builder holds this
     * property's own name, so the two groups read different keys.
     */
    private io.quarkus.vertx.core.runtime.config.JksConfiguration trustCertificateJks;
    private io.quarkus.vertx.core.runtime.config.PfxConfiguration trustCertificatePfx;
    private OptionalInt receiveBufferSize;
    private int reconnectAttempts;
    /**
     * Null if its read fails, like the other object fields apart from the groups.
     */
    private java.time.Duration reconnectInterval;
    private boolean reuseAddress;
    private boolean reusePort;
    private OptionalInt sendBufferSize;
    private boolean tcpKeepAlive;
    private boolean trustAll;
    private OptionalInt acceptBacklog;
    private java.time.Duration connectTimeout;
    private java.lang.String clientAuth;

    /**
     * Leaves every field at its Java default: null for objects and Optionals, false for booleans
     * and 0 for reconnectAttempts. Accessors on such an instance return those defaults.
     */
    public EventBusConfiguration604027616Impl() {
        super();
    }

    // Reads each property under the current prefix; failures are reported to the context instead of thrown.
    public EventBusConfiguration604027616Impl(final ConfigMappingContext mc) {
        super();
        StringBuilder sb;
        int len;
        // The builder is shared with the context and holds the enclosing path. len remembers that
        // prefix's length so each property can be appended and then cut off again.
        sb = mc.getStringBuilder();
        len = sb.length();
        // Skips the separator when the prefix is empty, so a root mapping gets keys without a
        // leading dot. With prefix "a.b" (len 3) the key becomes "a.b." followed by the mapped
        // name.
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("trafficClass"));
        SmallRyeConfig config;
        config = mc.getConfig();
        java.lang.String s;
        s = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.util.OptionalInt> valueConverter;
        // Converters are looked up by interface and property name, so each property can carry its
        // own conversion.
        valueConverter = mc.getValueConverter(EventBusConfiguration.class, "trafficClass");
        try {
            this.trafficClass = config.getValue(s, valueConverter);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        // Restores the prefix. Without this, the next name would be appended after the
        // trafficClass segment and form a wrong, nested key.
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("idleTimeout"));
        SmallRyeConfig config1;
        config1 = mc.getConfig();
        java.lang.String s1;
        s1 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.time.Duration> valueConverter1;
        valueConverter1 = mc.getValueConverter(EventBusConfiguration.class, "idleTimeout");
        try {
            this.idleTimeout = config1.getOptionalValue(s1, valueConverter1);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("ssl"));
        SmallRyeConfig config2;
        config2 = mc.getConfig();
        java.lang.String s2;
        s2 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.lang.Boolean> valueConverter2;
        valueConverter2 = mc.getValueConverter(EventBusConfiguration.class, "ssl");
        try {
            // The Boolean from getValue is unboxed into the primitive field. A failure there is
            // also a RuntimeException and ends up in the catch below.
            this.ssl = config2.getValue(s2, valueConverter2);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("soLinger"));
        SmallRyeConfig config3;
        config3 = mc.getConfig();
        java.lang.String s3;
        s3 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.util.OptionalInt> valueConverter3;
        valueConverter3 = mc.getValueConverter(EventBusConfiguration.class, "soLinger");
        try {
            this.soLinger = config3.getValue(s3, valueConverter3);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("tcpNoDelay"));
        SmallRyeConfig config4;
        config4 = mc.getConfig();
        java.lang.String s4;
        s4 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.lang.Boolean> valueConverter4;
        valueConverter4 = mc.getValueConverter(EventBusConfiguration.class, "tcpNoDelay");
        try {
            this.tcpNoDelay = config4.getValue(s4, valueConverter4);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        // The builder holds the group's full path while constructGroup runs, which gives the
        // nested mapping its prefix. It is trimmed only after registration.
        sb.append(mc.applyNamingStrategy("keyCertificatePem"));
        this.keyCertificatePem = mc.constructGroup(io.quarkus.vertx.core.runtime.config.PemKeyCertConfiguration.class);
        // Registers this object, the property name and the new group with the context, linking the
        // nested group to its enclosing field.
        mc.registerEnclosedField(io.quarkus.vertx.core.runtime.config.EventBusConfiguration.class, "keyCertificatePem", this, keyCertificatePem);
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("keyCertificateJks"));
        this.keyCertificateJks = mc.constructGroup(io.quarkus.vertx.core.runtime.config.JksConfiguration.class);
        mc.registerEnclosedField(io.quarkus.vertx.core.runtime.config.EventBusConfiguration.class, "keyCertificateJks", this, keyCertificateJks);
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("keyCertificatePfx"));
        this.keyCertificatePfx = mc.constructGroup(io.quarkus.vertx.core.runtime.config.PfxConfiguration.class);
        mc.registerEnclosedField(io.quarkus.vertx.core.runtime.config.EventBusConfiguration.class, "keyCertificatePfx", this, keyCertificatePfx);
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("trustCertificatePem"));
        this.trustCertificatePem = mc.constructGroup(io.quarkus.vertx.core.runtime.config.PemTrustCertConfiguration.class);
        mc.registerEnclosedField(io.quarkus.vertx.core.runtime.config.EventBusConfiguration.class, "trustCertificatePem", this, trustCertificatePem);
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("trustCertificateJks"));
        this.trustCertificateJks = mc.constructGroup(io.quarkus.vertx.core.runtime.config.JksConfiguration.class);
        mc.registerEnclosedField(io.quarkus.vertx.core.runtime.config.EventBusConfiguration.class, "trustCertificateJks", this, trustCertificateJks);
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("trustCertificatePfx"));
        this.trustCertificatePfx = mc.constructGroup(io.quarkus.vertx.core.runtime.config.PfxConfiguration.class);
        mc.registerEnclosedField(io.quarkus.vertx.core.runtime.config.EventBusConfiguration.class, "trustCertificatePfx", this, trustCertificatePfx);
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("receiveBufferSize"));
        SmallRyeConfig config5;
        config5 = mc.getConfig();
        java.lang.String s5;
        s5 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.util.OptionalInt> valueConverter5;
        valueConverter5 = mc.getValueConverter(EventBusConfiguration.class, "receiveBufferSize");
        try {
            this.receiveBufferSize = config5.getValue(s5, valueConverter5);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("reconnectAttempts"));
        SmallRyeConfig config6;
        config6 = mc.getConfig();
        java.lang.String s6;
        s6 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.lang.Integer> valueConverter6;
        valueConverter6 = mc.getValueConverter(EventBusConfiguration.class, "reconnectAttempts");
        try {
            // A failed conversion is reported and leaves the count at 0.
            this.reconnectAttempts = config6.getValue(s6, valueConverter6);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("reconnectInterval"));
        SmallRyeConfig config7;
        config7 = mc.getConfig();
        java.lang.String s7;
        s7 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.time.Duration> valueConverter7;
        valueConverter7 = mc.getValueConverter(EventBusConfiguration.class, "reconnectInterval");
        try {
            // reconnectInterval and connectTimeout use getValue, unlike idleTimeout, so a missing
            // key is not turned into an empty Optional. Whatever the lookup throws is reported,
            // and the field stays null.
            this.reconnectInterval = config7.getValue(s7, valueConverter7);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("reuseAddress"));
        SmallRyeConfig config8;
        config8 = mc.getConfig();
        java.lang.String s8;
        s8 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.lang.Boolean> valueConverter8;
        valueConverter8 = mc.getValueConverter(EventBusConfiguration.class, "reuseAddress");
        try {
            this.reuseAddress = config8.getValue(s8, valueConverter8);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("reusePort"));
        SmallRyeConfig config9;
        config9 = mc.getConfig();
        java.lang.String s9;
        s9 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.lang.Boolean> valueConverter9;
        valueConverter9 = mc.getValueConverter(EventBusConfiguration.class, "reusePort");
        try {
            this.reusePort = config9.getValue(s9, valueConverter9);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("sendBufferSize"));
        SmallRyeConfig config10;
        config10 = mc.getConfig();
        java.lang.String s10;
        s10 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.util.OptionalInt> valueConverter10;
        valueConverter10 = mc.getValueConverter(EventBusConfiguration.class, "sendBufferSize");
        try {
            this.sendBufferSize = config10.getValue(s10, valueConverter10);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("tcpKeepAlive"));
        SmallRyeConfig config11;
        config11 = mc.getConfig();
        java.lang.String s11;
        s11 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.lang.Boolean> valueConverter11;
        valueConverter11 = mc.getValueConverter(EventBusConfiguration.class, "tcpKeepAlive");
        try {
            this.tcpKeepAlive = config11.getValue(s11, valueConverter11);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("trustAll"));
        SmallRyeConfig config12;
        config12 = mc.getConfig();
        java.lang.String s12;
        s12 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.lang.Boolean> valueConverter12;
        valueConverter12 = mc.getValueConverter(EventBusConfiguration.class, "trustAll");
        try {
            this.trustAll = config12.getValue(s12, valueConverter12);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("acceptBacklog"));
        SmallRyeConfig config13;
        config13 = mc.getConfig();
        java.lang.String s13;
        s13 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.util.OptionalInt> valueConverter13;
        valueConverter13 = mc.getValueConverter(EventBusConfiguration.class, "acceptBacklog");
        try {
            // Follows the same OptionalInt pattern as trafficClass, so the converter alone decides
            // how an unset backlog is represented.
            this.acceptBacklog = config13.getValue(s13, valueConverter13);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("connectTimeout"));
        SmallRyeConfig config14;
        config14 = mc.getConfig();
        java.lang.String s14;
        s14 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.time.Duration> valueConverter14;
        valueConverter14 = mc.getValueConverter(EventBusConfiguration.class, "connectTimeout");
        try {
            this.connectTimeout = config14.getValue(s14, valueConverter14);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        sb.setLength(len);
        if (sb.length() != 0)
            sb.append('.');
        sb.append(mc.applyNamingStrategy("clientAuth"));
        SmallRyeConfig config15;
        config15 = mc.getConfig();
        java.lang.String s15;
        s15 = sb.toString();
        org.eclipse.microprofile.config.spi.Converter<java.lang.String> valueConverter15;
        valueConverter15 = mc.getValueConverter(EventBusConfiguration.class, "clientAuth");
        try {
            // The converted string is stored as is, and nothing here checks its value.
            this.clientAuth = config15.getValue(s15, valueConverter15);
        } catch (RuntimeException e) {
            mc.reportProblem(e);
        }
        // Leaves the builder at its original length so the caller sees the same prefix it passed
        // in.
        sb.setLength(len);
    }

    @Override
    public void fillInOptionals(final ConfigMappingContext mc) {
        // Only fetches the builder and discards it. No field changes, so optional values keep what
        // the constructor set.
        mc.getStringBuilder();
    }

    @Override
    public OptionalInt trafficClass() {
        // Returns the field as stored. On an instance made with the no-arg constructor this is
        // null.
        return this.trafficClass;
    }

    @Override
    public Optional<java.time.Duration> idleTimeout() {
        return this.idleTimeout;
    }

    @Override
    public boolean ssl() {
        return this.ssl;
    }

    @Override
    public OptionalInt soLinger() {
        return this.soLinger;
    }

    @Override
    public boolean tcpNoDelay() {
        return this.tcpNoDelay;
    }

    @Override
    public io.quarkus.vertx.core.runtime.config.PemKeyCertConfiguration keyCertificatePem() {
        // Returns the same group instance that was registered with the context.
        return this.keyCertificatePem;
    }

    @Override
    public io.quarkus.vertx.core.runtime.config.JksConfiguration keyCertificateJks() {
        return this.keyCertificateJks;
    }

    @Override
    public io.quarkus.vertx.core.runtime.config.PfxConfiguration keyCertificatePfx() {
        return this.keyCertificatePfx;
    }

    @Override
    public io.quarkus.vertx.core.runtime.config.PemTrustCertConfiguration trustCertificatePem() {
        return this.trustCertificatePem;
    }

    @Override
    public io.quarkus.vertx.core.runtime.config.JksConfiguration trustCertificateJks() {
        return this.trustCertificateJks;
    }

    @Override
    public io.quarkus.vertx.core.runtime.config.PfxConfiguration trustCertificatePfx() {
        return this.trustCertificatePfx;
    }

    @Override
    public OptionalInt receiveBufferSize() {
        return this.receiveBufferSize;
    }

    @Override
    public int reconnectAttempts() {
        // Returns 0 either when the configuration sets it or after a reported failure. The two
        // cases cannot be told apart here.
        return this.reconnectAttempts;
    }

    @Override
    public java.time.Duration reconnectInterval() {
        return this.reconnectInterval;
    }

    @Override
    public boolean reuseAddress() {
        return this.reuseAddress;
    }

    @Override
    public boolean reusePort() {
        return this.reusePort;
    }

    @Override
    public OptionalInt sendBufferSize() {
        return this.sendBufferSize;
    }

    @Override
    public boolean tcpKeepAlive() {
        return this.tcpKeepAlive;
    }

    @Override
    public boolean trustAll() {
        return this.trustAll;
    }

    @Override
    public OptionalInt acceptBacklog() {
        return this.acceptBacklog;
    }

    @Override
    public java.time.Duration connectTimeout() {
        return this.connectTimeout;
    }

    @Override
    public java.lang.String clientAuth() {
        // May be null if the read failed or the no-arg constructor was used.
        return this.clientAuth;
    }
}
