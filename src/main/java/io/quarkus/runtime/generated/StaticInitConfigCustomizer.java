/*
 * Registers, on a SmallRye config builder, a long list of fallback property values, a set of value
 * converters, two source interceptors and two config mappings, all inside the single configBuilder
 * call. The defaults sit below every real configuration source, so a properties file, environment
 * variable or system property that supplies the same key replaces the value written here. When a
 * property of a matching type is read, the converters turn its raw string into a typed value such
 * as a duration, memory size, address or log level, and this applies to these defaults as well.
 * The registrations take effect only if they are made before the builder's build call creates the
 * config object.
 */
package io.quarkus.runtime.generated;

import io.quarkus.opentelemetry.runtime.config.OTelFallbackConfigSourceInterceptor;
import io.quarkus.restclient.config.QueryParamStyleConverter;
import io.quarkus.restclient.config.RestClientFallbackConfigSourceInterceptor;
import io.quarkus.resteasy.common.runtime.config.ThresholdConverter;
import io.quarkus.runtime.configuration.AbstractConfigBuilder;
import io.quarkus.runtime.configuration.CharsetConverter;
import io.quarkus.runtime.configuration.CidrAddressConverter;
import io.quarkus.runtime.configuration.DurationConverter;
import io.quarkus.runtime.configuration.InetAddressConverter;
import io.quarkus.runtime.configuration.InetSocketAddressConverter;
import io.quarkus.runtime.configuration.LocaleConverter;
import io.quarkus.runtime.configuration.MemorySizeConverter;
import io.quarkus.runtime.configuration.PathConverter;
import io.quarkus.runtime.configuration.RegexConverter;
import io.quarkus.runtime.configuration.ZoneIdConverter;
import io.quarkus.runtime.logging.LevelConverter;
import io.quarkus.vertx.http.runtime.TrustedProxyCheckPartConverter;
import io.smallrye.config.SmallRyeConfigBuilder;
import io.smallrye.config.SmallRyeConfigBuilderCustomizer;

/**
 * The class keeps no state, and once configBuilder returns its values exist only as builder
 * entries. It calls the parent's static helpers through the class name, and the
 * SmallRyeConfigBuilderCustomizer interface is what lets SmallRye hand it a builder to change.
 */
public final class StaticInitConfigCustomizer extends AbstractConfigBuilder implements SmallRyeConfigBuilderCustomizer {
    /**
     * Each call adds the same entries to whichever builder is passed and changes it in place, so
     * nothing is returned. The calls run top to bottom: defaults, then converters, then
     * interceptors, then mappings. An exception from any helper leaves every later entry
     * unregistered.
     */
    @Override
    public void configBuilder(SmallRyeConfigBuilder builder) {
        // Defaults are plain strings and nothing here checks their type. A malformed default only
        // shows up when the property is converted at lookup, not when it is added.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.proxy.enable-forwarded-prefix", "false");
        // The star segment makes this a default for every named policy under
        // quarkus.management.auth.policy. A policy that sets no permission class gets this one
        // without being listed.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.auth.policy.*.permission-class", "io.quarkus.security.StringPermission");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.proxy.forwarded-prefix-header", "X-Forwarded-Prefix");
        // Wildcard and plain keys are separate entries. This one covers named OIDC clients, while
        // quarkus.oidc-client.credentials.jwt.lifespan further down covers the unnamed client, so
        // changing one leaves the other at 10.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.*.credentials.jwt.lifespan", "10");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.banner.enabled", "true");
        // In this log pattern, %d{...} prints the timestamp with milliseconds, %-5p pads the level
        // to five characters, %t is the thread and %n ends the line. The same pattern is repeated
        // for the console and for named console and syslog handlers, so changing the layout
        // everywhere means editing each key.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.syslog.format", "%d{yyyy-MM-dd HH:mm:ss,SSS} %-5p [%c{3.}] (%t) %s%e%n");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.*.grant.access-token-property", "access_token");
        AbstractConfigBuilder.withDefaultValue(builder, "proxy.secured", "true");
        // Async syslog is off by default, so the overflow policy and the queue length of 512 set
        // below only matter once async is switched on. With block, a full queue makes the logging
        // thread wait instead of dropping records.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.syslog.*.async.overflow", "block");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.*.connection-retry-count", "3");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.grant.refresh-expires-in-property", "refresh_expires_in");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.form.location-cookie", "quarkus-redirect-location");
        // 8192 bytes is 8 KiB per chunk. The management listener reads its own key with the same
        // value, so the two listeners can be tuned apart.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.limits.max-chunk-size", "8192");
        // These rest client timeouts are bare numbers without a unit suffix, unlike strings such
        // as 30s elsewhere, so the unit depends on the type of the property that reads them.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.rest-client.connect-timeout", "15000");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.file.async", "false");
        // Star default for filter target levels: a filtered category with no target-level key of
        // its own gets DEBUG. For example, matching messages from the ContextImpl filter just
        // below are moved to DEBUG.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.filter.*.target-level", "DEBUG");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.syslog.*.syslog-type", "rfc5424");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.traffic-shaping.enabled", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.rest-client.disable-smart-produces", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "platform.quarkus.native.builder-image", "mandrel");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.access-log.category", "io.quarkus.http.access-log");
        // The quoted segment keeps the dots of a class name inside one key segment, so the filter
        // is keyed by the full category name rather than split into nested names. Messages from
        // that category whose text begins with the given prefix are the ones the filter catches.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.filter.\"io.vertx.core.impl.ContextImpl\".if-starts-with", "You have disabled TCCL checks");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.grant.expires-in-property", "expires_in");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.syslog.protocol", "tcp");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.port", "9000");
        // Matching messages here are moved to the level set under the same quoted category further
        // down, which is WARN, rather than to the star default of DEBUG.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.filter.\"io.netty.resolver.dns.DnsServerAddressStreamProviders\".if-starts-with", "Can not find io.netty.resolver.dns.macos.MacOSDnsServerAddressStreamProvider in the classpath");
        // This follows the MicroProfile Rest Client key form name/mp-rest/property. The part
        // before the first slash is the client's config key and has to match the key the client
        // interface is registered under.
        AbstractConfigBuilder.withDefaultValue(builder, "repo-service-api/mp-rest/scope", "javax.inject.Singleton");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.body.merge-form-attributes", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.syslog.*.facility", "user-level");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.limits.max-chunk-size", "8192");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.accept-backlog", "-1");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.*.grant.refresh-token-property", "refresh_token");
        // The value holds three comma-separated prefixes. When it is read as a list, SmallRye
        // splits it on unescaped commas, so a message starting with any one of the three matches,
        // and a prefix that itself contains a comma would need a backslash escape.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.filter.\"io.netty.util.internal.PlatformDependent0\".if-starts-with", "direct buffer constructor,jdk.internal.misc.Unsafe,sun.misc.Unsafe");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.proxy.enable-forwarded-host", "false");
        // The ${java.io.tmpdir} expression is expanded at lookup, not here, so the directory
        // follows the JVM's temporary directory property. For example, with java.io.tmpdir=/tmp
        // the value read back is /tmp/uploads.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.body.uploads-directory", "${java.io.tmpdir}/uploads");
        AbstractConfigBuilder.withDefaultValue(builder, "repo-service-api/mp-rest/uri", "http://localhost:8080");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.limits.max-form-attribute-size", "2048");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.*.grant.type", "client");
        // ALL lets every record through at the console handler. Output is still limited by the
        // root level, INFO under quarkus.log.level, and by category levels such as the ERROR set
        // on the next line.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.console.level", "ALL");
        // A quoted category level overrides the root level for that logger and its children. Here
        // only ERROR and above from this package reach the handlers, while another application
        // package further down is opened to DEBUG.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.category.\"org.norlevik.indy.model\".level", "ERROR");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.rest-client.keep-alive-enabled", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.syslog.async", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.micrometer.binder.http-client.max-uri-tags", "100");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.form.cookie-name", "quarkus-credential");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.file.async.overflow", "block");
        AbstractConfigBuilder.withDefaultValue(builder, "proxy.port", "8082");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.proxy.use-proxy-protocol", "false");
        // 10s has a lowercase unit. When it is read as a Duration, a number-plus-unit string gets
        // a PT prefix and ISO-8601 parsing ignores case, so this becomes ten seconds.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.*.connection-timeout", "10s");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.same-site-cookie.*.case-sensitive", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.rest-client.read-timeout", "30000");
        // The active profile defaults to prod, so keys prefixed with %prod. apply unless some real
        // source sets quarkus.profile to another name.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.profile", "prod");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.proxy.use-proxy-protocol", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.connection-retry-count", "3");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.same-site-cookie.*.add-secure-for-none", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.form.login-page", "/login.html");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.body.delete-uploaded-files-on-end", "true");
        // Read as a list, this comma value yields two entries in order: TLSv1.3 first, then
        // TLSv1.2. The management listener has a separate key with the same pair.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.ssl.protocols", "TLSv1.3,TLSv1.2");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.credentials.jwt.lifespan", "10");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.syslog.*.enable", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.body.delete-uploaded-files-on-end", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.body.preallocate-body-buffer", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.form.cookie-same-site", "strict");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.body.merge-form-attributes", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.policy.*.permission-class", "io.quarkus.security.StringPermission");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.console.enable", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.grant.access-token-property", "access_token");
        // This value is already in ISO-8601 form, so it parses unchanged as thirty minutes. PT1M
        // for new-cookie-interval likewise gives one minute.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.form.timeout", "PT30M");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.*.absolute-expires-in", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.client-id", "your_client_id");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.console.darken", "0");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.policy.*.roles-allowed", "**");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.syslog.block-on-reconnect", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.file.*.async.overflow", "block");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.rest-client.disable-contextual-error-messages", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.body.preallocate-body-buffer", "false");
        // Application keys like this one sit in the same default layer as the framework keys and
        // are overridden in exactly the same way by any real source.
        AbstractConfigBuilder.withDefaultValue(builder, "auth.enabled", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.proxy.enable-forwarded-prefix", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.limits.max-initial-line-length", "4096");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.handle-100-continue-automatically", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.http2", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "proxy.worker.connection.high-water", "50");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.record-request-start-time", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.console.*.darken", "0");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.test-port", "8081");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.syslog.*.format", "%d{yyyy-MM-dd HH:mm:ss,SSS} %-5p [%c{3.}] (%t) %s%e%n");
        AbstractConfigBuilder.withDefaultValue(builder, "executor.mitm-transfers.max-async", "100");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.syslog.async.overflow", "block");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.rest-client.http2", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.category.\"org.norlevik.indy.service.httprox\".level", "DEBUG");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.tcp-cork", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.proxy.enable-forwarded-host", "false");
        // Read as a Duration, a string of bare digits counts seconds, so 10 means ten seconds. The
        // thread pool's keep-alive time of 30 and check interval of 5 follow the same rule.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.thread-pool.shutdown-interrupt", "10");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.accept-backlog", "-1");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.micrometer.binder.http-server.max-uri-tags", "100");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.proxy.proxy-address-forwarding", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.file.*.format", "%d{yyyy-MM-dd HH:mm:ss,SSS} %h %N[%i] %-5p [%c{3.}] (%t) %s%e%n");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.file.level", "ALL");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.console.format", "%d{yyyy-MM-dd HH:mm:ss,SSS} %-5p [%c{3.}] (%t) %s%e%n");
        AbstractConfigBuilder.withDefaultValue(builder, "service_proxy.retry.count", "3");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.file.*.level", "ALL");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.proxy.allow-forwarded", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.limits.max-form-attribute-size", "2048");
        // Async file logging is off by default, so this 512-entry queue and the block overflow
        // only matter once quarkus.log.file.async is set to true.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.file.async.queue-length", "512");
        AbstractConfigBuilder.withDefaultValue(builder, "auth.keycloak-json", "keycloak/keycloak.json");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.proxy.allow-forwarded", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.test-port", "9001");
        AbstractConfigBuilder.withDefaultValue(builder, "proxy.realm", "httprox");
        AbstractConfigBuilder.withDefaultValue(builder, "smallrye.faulttolerance.mp-compatibility", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.ssl.sni", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.cors", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.http2-push-enabled", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.absolute-expires-in", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.debug.print-startup-times", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.file.*.async", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.thread-pool.prefill", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.credentials.secret", "your_secret");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.category.\"io.vertx.core.impl.ContextImpl\".level", "ERROR");
        // The index [0] addresses the first element of a list property, so host, port,
        // path-pattern and ssl together describe one entry. A second entry would repeat each field
        // under [1].
        AbstractConfigBuilder.withDefaultValue(builder, "service_proxy.services[0].host", "localhost");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.filter.\"io.netty.resolver.dns.DnsServerAddressStreamProviders\".target-level", "WARN");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.syslog.endpoint", "localhost:514");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.syslog.enable", "false");
        // Read as a Duration, 30M gets a PT prefix and becomes PT30M, thirty minutes. M means
        // minutes here because the prefix includes T.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.idle-timeout", "30M");
        AbstractConfigBuilder.withDefaultValue(builder, "executor.mitm-transfers.max-queued", "50");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.client-enabled", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.header.*.path", "/*");
        // As a memory size, K is a binary multiple: 10240K is 10240 × 1024 = 10,485,760 bytes, or
        // 10 MiB. The 20K header limit below likewise gives 20,480 bytes.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.limits.max-body-size", "10240K");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.thread-pool.keep-alive-time", "30");
        // This value contains a comma, so it stays whole only when read as a single string. Read
        // as a list, it would split at the comma into two elements.
        AbstractConfigBuilder.withDefaultValue(builder, "MITM.dn.template", "CN=<host>, O=Test Org");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.console.async", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.level", "INFO");
        AbstractConfigBuilder.withDefaultValue(builder, "storage.path.style", "hashed");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.file.*.path", "quarkus.log");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.limits.max-header-size", "20K");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.auth-server-url", "keycloak_server_url/realms/example-realm");
        AbstractConfigBuilder.withDefaultValue(builder, "proxy.worker.task.threads", "10");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.insecure-requests", "enabled");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.console.*.stderr", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "tracking.type", "SUFFIX");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.thread-pool.core-threads", "1");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.access-log.enabled", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.same-site-cookie.*.enable-client-checker", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.tcp-fast-open", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.limits.max-header-size", "20K");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.file.rotation.max-backup-index", "5");
        // Here M is a memory unit, so through MemorySizeConverter 10M is 10 × 1024 × 1024 =
        // 10,485,760 bytes per file. The same letter means minutes on duration keys, so the unit
        // depends on the type the key is read as.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.file.*.rotation.max-file-size", "10M");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.filter.\"io.netty.resolver.HostsFileParser\".if-starts-with", "Failed to load and parse hosts file");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.syslog.*.use-counting-framing", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.syslog.facility", "user-level");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.syslog.*.protocol", "tcp");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.file.*.rotation.rotate-on-boot", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.form.http-only-cookie", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "auth.security-bindings-json", "keycloak/security-bindings.json");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.syslog.use-counting-framing", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "service_proxy.read-timeout", "30m");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.body.handle-file-uploads", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.connection-timeout", "10s");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.auth.policy.*.roles-allowed", "**");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.body.handle-file-uploads", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.domain-socket", "/var/run/io.quarkus.app.socket");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.static-resources.enable-range-support", "true");
        // Read as a Duration, 24H becomes PT24H, one day counted in hours. 30S for
        // cache-entry-timeout gives thirty seconds in the same way.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.static-resources.max-age", "24H");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.syslog.syslog-type", "rfc5424");
        AbstractConfigBuilder.withDefaultValue(builder, "auth.keycloak-ui-json", "keycloak/keycloak-ui.json");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.thread-pool.growth-resistance", "0");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.*.client-enabled", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "auth.ui.resource", "indy-ui");
        // The pattern is a regular expression. Because .+ needs at least one character after
        // /api/, the bare path /api/ does not match, while /api/x does.
        AbstractConfigBuilder.withDefaultValue(builder, "service_proxy.services[0].path-pattern", "/api/.+");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.static-resources.max-cache-size", "10000");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.host-enabled", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.header.*.path", "/*");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.domain-socket-enabled", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.static-resources.include-hidden", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.filter.\"org.jboss.threads\".if-starts-with", "JBoss Threads version");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.syslog.*.async", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.form.cookie-path", "/");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.form.landing-page", "/index.html");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.syslog.*.endpoint", "localhost:514");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.limits.max-body-size", "10240K");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.tcp-quick-ack", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.filter.\"org.jboss.resteasy.resteasy_jaxrs.i18n\".if-starts-with", "RESTEASY002225");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.console.*.async.queue-length", "512");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.console.async.queue-length", "512");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.syslog.truncate", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.micrometer.binder.http-server.suppress-non-application-uris", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "auth.realm", "keycloak.realm");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.console.stderr", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.file.*.enable", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.syslog.*.async.queue-length", "512");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.body.uploads-directory", "${java.io.tmpdir}/uploads");
        AbstractConfigBuilder.withDefaultValue(builder, "auth.url", "keycloak.url");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.static-resources.index-page", "index.html");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.file.format", "%d{yyyy-MM-dd HH:mm:ss,SSS} %h %N[%i] %-5p [%c{3.}] (%t) %s%e%n");
        AbstractConfigBuilder.withDefaultValue(builder, "auth.server.credential.secret", "keycloak.serverCredentialSecret");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.syslog.async.queue-length", "512");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.console.*.async", "false");
        // By default every category also passes its records to its parent's handlers. Turning this
        // off for one category stops its records from reaching the root handlers.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.category.*.use-parent-handlers", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "MITM.ca.key", "/tmp/ssl/ca.der");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.proxy.forwarded-host-header", "X-Forwarded-Host");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.proxy.port", "80");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.read-timeout", "30s");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.access-log.rotate", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.proxy.forwarded-host-header", "X-Forwarded-Host");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.early-tokens-acquisition", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.rest-client.logging.body-limit", "100");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.handle-100-continue-automatically", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.access-log.pattern", "common");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.proxy.forwarded-prefix-header", "X-Forwarded-Prefix");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.console.*.format", "%d{yyyy-MM-dd HH:mm:ss,SSS} %-5p [%c{3.}] (%t) %s%e%n");
        AbstractConfigBuilder.withDefaultValue(builder, "auth.public-key", "keycloak.realmPublicKey");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.limits.max-initial-line-length", "4096");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.configuration.build-time-mismatch-at-runtime", "warn");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.host-enabled", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.so-reuse-port", "false");
        // Read as a Duration, 1M is one minute, the same letter that means mebibytes on the log
        // rotation size keys.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.thread-pool.shutdown-timeout", "1M");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.form.redirect-after-login", "true");
        // With inherit, a category takes its parent's level. The categories given their own level
        // in this list, such as ERROR, DEBUG and OFF, replace that.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.category.*.level", "inherit");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.syslog.level", "ALL");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.thread-pool.shutdown-check-interval", "5");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.access-log.log-suffix", ".log");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.form.username-parameter", "j_username");
        // OFF silences this logger completely, whatever levels its handlers allow.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.category.\"io.vertx.core.http.impl.Http1xServerRequest\".level", "OFF");
        AbstractConfigBuilder.withDefaultValue(builder, "auth.server.resource", "indy");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.console.*.level", "ALL");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.grant.refresh-token-property", "refresh_token");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.rest-client.capture-stacktrace", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "service_proxy.services[0].ssl", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.console.async.overflow", "block");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.ssl.sni", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.file.rotation.max-file-size", "10M");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.*.early-tokens-acquisition", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.grant.type", "client");
        AbstractConfigBuilder.withDefaultValue(builder, "MITM.enabled", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.form.password-parameter", "j_password");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.*.proxy.port", "80");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.access-log.log-to-file", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.ssl.protocols", "TLSv1.3,TLSv1.2");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.ssl-port", "8443");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.access-log.base-file-name", "quarkus");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.file.enable", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.*.grant.refresh-expires-in-property", "refresh_expires_in");
        AbstractConfigBuilder.withDefaultValue(builder, "MITM.ca.cert", "/tmp/ssl/ca.crt");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.console.*.async.overflow", "block");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.oidc-client.*.grant.expires-in-property", "expires_in");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.domain-socket-enabled", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.idle-timeout", "30M");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.syslog.*.block-on-reconnect", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.syslog.*.level", "ALL");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.file.rotation.rotate-on-boot", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.syslog.*.truncate", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "proxy.worker.io.threads", "10");
        AbstractConfigBuilder.withDefaultValue(builder, "service_proxy.services[0].port", "8080");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.file.path", "quarkus.log");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.form.error-page", "/error.html");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.console.*.enable", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.proxy.proxy-address-forwarding", "false");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.file.*.async.queue-length", "512");
        AbstractConfigBuilder.withDefaultValue(builder, "MITM.so.timeout.minutes", "30");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.static-resources.cache-entry-timeout", "30S");
        AbstractConfigBuilder.withDefaultValue(builder, "service_proxy.retry.interval", "3000");
        // The star default for filter prefixes is inherit. The quoted categories in this list
        // supply six prefixes of their own, and two of them also set their own target level.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.filter.*.if-starts-with", "inherit");
        // TRACE moves the matched messages below the root level of INFO, so they are not printed
        // unless this category's level is lowered.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.filter.\"io.netty.util.internal.PlatformDependent0\".target-level", "TRACE");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.auth.form.new-cookie-interval", "PT1M");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.static-resources.caching-enabled", "true");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.test-ssl-port", "8444");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.management.domain-socket", "/var/run/io.quarkus.management.socket");
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.log.handler.file.*.rotation.max-backup-index", "5");
        // Ports: main 8080, tests 8081, TLS 8443, TLS tests 8444, management 9000 and management
        // tests 9001. Overriding one port leaves the others unchanged, so clashes between them are
        // not checked here.
        AbstractConfigBuilder.withDefaultValue(builder, "quarkus.http.port", "8080");
        // SmallRye picks a converter by the target type it declares, and when two converters
        // handle the same type the higher priority wins. Registering these makes them apply to
        // every property of their types, including the defaults above.
        AbstractConfigBuilder.withConverter(builder, new LocaleConverter());
        AbstractConfigBuilder.withConverter(builder, new LevelConverter());
        AbstractConfigBuilder.withConverter(builder, new CharsetConverter());
        AbstractConfigBuilder.withConverter(builder, new RegexConverter());
        AbstractConfigBuilder.withConverter(builder, new TrustedProxyCheckPartConverter());
        AbstractConfigBuilder.withConverter(builder, new CidrAddressConverter());
        // This converter reads the unit-suffixed sizes above, such as 10240K, 20K and 10M, into
        // byte counts.
        AbstractConfigBuilder.withConverter(builder, new MemorySizeConverter());
        AbstractConfigBuilder.withConverter(builder, new InetSocketAddressConverter());
        AbstractConfigBuilder.withConverter(builder, new ThresholdConverter());
        AbstractConfigBuilder.withConverter(builder, new InetAddressConverter());
        AbstractConfigBuilder.withConverter(builder, new ZoneIdConverter());
        AbstractConfigBuilder.withConverter(builder, new QueryParamStyleConverter());
        // This converter gives strings like 30M, 24H and bare digits their duration meaning.
        // Without it, those defaults would be handled only by whatever other converter the builder
        // has for durations.
        AbstractConfigBuilder.withConverter(builder, new DurationConverter());
        AbstractConfigBuilder.withConverter(builder, new PathConverter());
        // Interceptors wrap every property lookup. SmallRye orders them by priority, not by the
        // order of these two calls.
        AbstractConfigBuilder.withInterceptor(builder, new RestClientFallbackConfigSourceInterceptor());
        AbstractConfigBuilder.withInterceptor(builder, new OTelFallbackConfigSourceInterceptor());
        // The mapping class is named by a string and resolved when the config is built, so
        // renaming that class shows up at that point rather than at compile time. The prefix sets
        // the root under which the mapping's properties are read.
        AbstractConfigBuilder.withMapping(builder, "io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig", "quarkus.otel");
        // This prefix nests under quarkus.otel, so its keys fall within both roots. Each mapping
        // binds only the members its own interface declares under its own prefix.
        AbstractConfigBuilder.withMapping(builder, "io.quarkus.opentelemetry.runtime.config.build.exporter.OtlpExporterBuildConfig", "quarkus.otel.exporter.otlp");
    }
}
