/*
 * Holds a fixed set of property defaults as a single config source and adds it to each
 * SmallRyeConfig builder it is applied to. The static initializer runs once when the class loads.
 * It fills a HashMap with string keys and values, wraps the map in a DefaultValuesConfigSource
 * with the highest possible ordinal, and wraps that in a DisableableConfigSource. `configBuilder`
 * registers that one instance with whatever builder it receives, so every builder using this class
 * shares the same source object.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.configuration.ConfigBuilder;
import io.quarkus.runtime.configuration.DisableableConfigSource;
import io.smallrye.config.DefaultValuesConfigSource;
import io.smallrye.config.SmallRyeConfigBuilder;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.microprofile.config.spi.ConfigSource;

public final class BuildTimeRunTimeFixedConfigSourceBuilder implements ConfigBuilder {

    /**
     * Assigned once in the static initializer and never reassigned, so all builders see the same
     * source and the same map contents.
     */
    static final ConfigSource source;

    /**
     * Build time values fixed at runtime, exposed as a disableable default values source.
     */
    static {
        // Every value is stored as text. Each value is turned into its target type only when a
        // lookup applies a converter, so a malformed value fails at read time, not here.
        Map<String, String> defaults = new HashMap<>();
        defaults.put("quarkus.analytics.timeout", "3000");
        defaults.put("quarkus.application.name", "indy-generic-proxy-service");
        defaults.put("quarkus.application.ui-header", "{applicationName} (powered by Quarkus)");
        defaults.put("quarkus.application.version", "2.0.2");
        defaults.put("quarkus.default-locale", "en-US");
        defaults.put("quarkus.http.auth.form.enabled", "false");
        defaults.put("quarkus.http.auth.form.post-location", "/j_security_check");
        defaults.put("quarkus.http.auth.proactive", "true");
        // A single comma-separated string; it is split into a list only when read as a
        // multi-valued property.
        defaults.put("quarkus.http.compress-media-types", "text/html,text/plain,text/xml,text/css,text/javascript,application/javascript,application/graphql+json");
        defaults.put("quarkus.http.enable-compression", "false");
        defaults.put("quarkus.http.enable-decompression", "false");
        defaults.put("quarkus.http.non-application-root-path", "q");
        defaults.put("quarkus.http.root-path", "/");
        defaults.put("quarkus.http.ssl.client-auth", "NONE");
        // Duration text such as "30s" or "2s" is kept in shorthand form and parsed by whichever
        // converter reads the key.
        defaults.put("quarkus.http.test-timeout", "30s");
        defaults.put("quarkus.http.virtual", "false");
        defaults.put("quarkus.jackson.accept-case-insensitive-enums", "false");
        defaults.put("quarkus.jackson.fail-on-empty-beans", "true");
        defaults.put("quarkus.jackson.fail-on-unknown-properties", "false");
        defaults.put("quarkus.jackson.timezone", "UTC");
        defaults.put("quarkus.jackson.write-dates-as-timestamps", "false");
        defaults.put("quarkus.jackson.write-durations-as-timestamps", "true");
        defaults.put("quarkus.live-reload.connect-timeout", "30s");
        defaults.put("quarkus.live-reload.instrumentation", "false");
        defaults.put("quarkus.live-reload.retry-interval", "2s");
        defaults.put("quarkus.live-reload.retry-max-attempts", "10");
        defaults.put("quarkus.locales", "en-US");
        // The key containing "*" is stored literally; whether it matches concrete category names
        // depends on the source implementation.
        defaults.put("quarkus.log.category.*.min-level", "inherit");
        defaults.put("quarkus.log.metrics.enabled", "false");
        defaults.put("quarkus.log.min-level", "DEBUG");
        defaults.put("quarkus.management.auth.proactive", "true");
        defaults.put("quarkus.management.enable-compression", "false");
        defaults.put("quarkus.management.enable-decompression", "false");
        defaults.put("quarkus.management.enabled", "false");
        defaults.put("quarkus.management.root-path", "/q");
        defaults.put("quarkus.management.ssl.client-auth", "NONE");
        defaults.put("quarkus.micrometer.binder-enabled-default", "true");
        defaults.put("quarkus.micrometer.enabled", "true");
        defaults.put("quarkus.micrometer.export.json.buffer-length", "3");
        defaults.put("quarkus.micrometer.export.json.enabled", "false");
        // "P3D" is ISO-8601 duration notation for three days.
        defaults.put("quarkus.micrometer.export.json.expiry", "P3D");
        defaults.put("quarkus.micrometer.export.json.path", "metrics");
        defaults.put("quarkus.micrometer.export.prometheus.default-registry", "true");
        defaults.put("quarkus.micrometer.export.prometheus.path", "metrics");
        defaults.put("quarkus.micrometer.registry-enabled-default", "true");
        defaults.put("quarkus.oidc-client-filter.register-filter", "false");
        defaults.put("quarkus.otel.enabled", "true");
        defaults.put("quarkus.otel.exporter.otlp.enabled", "true");
        defaults.put("quarkus.otel.logs.exporter", "none");
        defaults.put("quarkus.otel.metrics.exporter", "none");
        defaults.put("quarkus.otel.propagators", "tracecontext,baggage");
        defaults.put("quarkus.otel.traces.enabled", "true");
        defaults.put("quarkus.otel.traces.eusp.enabled", "false");
        defaults.put("quarkus.otel.traces.exporter", "cdi");
        defaults.put("quarkus.otel.traces.sampler", "parentbased_always_on");
        defaults.put("quarkus.security.jaxrs.deny-unannotated-endpoints", "false");
        defaults.put("quarkus.tls.trust-all", "false");
        defaults.put("quarkus.virtual-threads.enabled", "true");
        defaults.put("quarkus.virtual-threads.name-prefix", "quarkus-virtual-thread-");
        defaults.put("quarkus.virtual-threads.shutdown-check-interval", "5s");
        defaults.put("quarkus.virtual-threads.shutdown-timeout", "1M");

        // An ordinal of Integer.MAX_VALUE outranks every other source in MicroProfile Config
        // ordering, so these values win over any other source that defines the same key.
        final DefaultValuesConfigSource defaultSource = new DefaultValuesConfigSource(defaults,
                "BuildTime RunTime Fixed", Integer.MAX_VALUE);
        // Wrapped so that this source can be switched off as a whole instead of its entries being
        // removed.
        source = new DisableableConfigSource(defaultSource);
    }

    @Override
    public SmallRyeConfigBuilder configBuilder(final SmallRyeConfigBuilder builder) {
        // Adds the shared source and returns the builder from `withSources`, so calls can be
        // chained.
        return builder.withSources(source);
    }
}
