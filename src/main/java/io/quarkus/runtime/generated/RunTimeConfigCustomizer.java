/*
 * Supplies the run-time configuration setup that a SmallRye config builder receives before it
 * builds the application's `Config`. The single customizer method works through five kinds of
 * registration in turn: fallback default values, string converters, lookup interceptors, extra
 * config sources and source factories, and config mapping types bound to key prefixes. The helpers
 * come from the `AbstractConfigBuilder` base class and take the builder as their first argument.
 * Defaults sit below every real source, so properties files, YAML, environment variables and
 * system properties can override each value set here. Nothing is read or validated in this method;
 * the registered pieces take effect when the builder is built.
 */
package io.quarkus.runtime.generated;

import io.quarkus.config.yaml.runtime.ApplicationYamlConfigSourceLoader;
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
import io.smallrye.config.ConfigSourceFactory;
import io.smallrye.config.ConfigSourceInterceptor;
import io.smallrye.config.PropertiesLocationConfigSourceFactory;
import io.smallrye.config.SmallRyeConfigBuilder;
import io.smallrye.config.SmallRyeConfigBuilderCustomizer;
import io.smallrye.config.source.yaml.YamlConfigSourceProvider;
import io.smallrye.config.source.yaml.YamlLocationConfigSourceFactory;

import org.eclipse.microprofile.config.spi.ConfigSource;
import org.eclipse.microprofile.config.spi.ConfigSourceProvider;
import org.eclipse.microprofile.config.spi.Converter;
import org.jboss.resteasy.microprofile.config.FilterConfigSource;
import org.jboss.resteasy.microprofile.config.ServletConfigSource;
import org.jboss.resteasy.microprofile.config.ServletContextConfigSource;

/**
 * Final, with no fields and no constructor of its own. Everything it contributes is passed
 * straight to the builder inside `configBuilder`, so an instance holds no state between calls.
 */
public final class RunTimeConfigCustomizer extends AbstractConfigBuilder implements SmallRyeConfigBuilderCustomizer {
    /**
     * Called once with the builder that is being prepared. Apart from the builder, the
     * registrations use only literal keys, literal values and new instances, so they do not depend
     * on one another's order. The exception is converters that target the same type, where the
     * base class and SmallRye decide which one wins.
     */
    public void configBuilder(final SmallRyeConfigBuilder builder) {
        // Default values are stored as strings and converted only when a mapping or lookup asks
        // for a typed value. A value that the target type cannot parse therefore fails at lookup
        // time, not at this call.
        withDefaultValue(builder, "quarkus.management.proxy.enable-forwarded-prefix", "false");
        // A `*` segment stands for any single name segment. For example, a policy named `admin`
        // reads `quarkus.management.auth.policy.admin.permission-class` and gets this class name
        // unless that exact key is set elsewhere.
        withDefaultValue(builder, "quarkus.management.auth.policy.*.permission-class", "io.quarkus.security.StringPermission");
        withDefaultValue(builder, "quarkus.http.proxy.forwarded-prefix-header", "X-Forwarded-Prefix");
        // Named OIDC clients use the `*` form, and the unnamed default client uses the plain form
        // registered further down. Both forms are needed because the default client's keys have no
        // name segment and so do not match the wildcard.
        withDefaultValue(builder, "quarkus.oidc-client.*.credentials.jwt.lifespan", "10");
        withDefaultValue(builder, "quarkus.banner.enabled", "true");
        // Syslog, console and the per-handler `*` variants share this pattern. The file handler
        // patterns below also include `%h` and `%N[%i]`. Changing one format does not change the
        // others.
        withDefaultValue(builder, "quarkus.log.syslog.format", "%d{yyyy-MM-dd HH:mm:ss,SSS} %-5p [%c{3.}] (%t) %s%e%n");
        withDefaultValue(builder, "quarkus.oidc-client.*.grant.access-token-property", "access_token");
        // Keys outside the `quarkus.` namespace are application properties. They get defaults
        // through the same mechanism, and any source with a value for them takes precedence.
        withDefaultValue(builder, "proxy.secured", "true");
        withDefaultValue(builder, "quarkus.log.handler.syslog.*.async.overflow", "block");
        withDefaultValue(builder, "quarkus.oidc-client.*.connection-retry-count", "3");
        // The pair to this key is `quarkus.oidc-client.*.grant.refresh-expires-in-property`
        // further down. If a default changes, both the unnamed and the wildcard forms must be
        // updated to keep named and default clients consistent.
        withDefaultValue(builder, "quarkus.oidc-client.grant.refresh-expires-in-property", "refresh_expires_in");
        withDefaultValue(builder, "quarkus.http.auth.form.location-cookie", "quarkus-redirect-location");
        // A plain number with no unit. The management interface registers its own `max-chunk-size`
        // with the same value, and changing one does not affect the other.
        withDefaultValue(builder, "quarkus.http.limits.max-chunk-size", "8192");
        // The slash-separated keys below follow the MicroProfile Rest Client
        // `configKey/mp-rest/property` form. The `quarkus.rest-client` keys such as this one form
        // a separate namespace.
        withDefaultValue(builder, "quarkus.rest-client.connect-timeout", "15000");
        withDefaultValue(builder, "quarkus.log.file.async", "false");
        withDefaultValue(builder, "quarkus.log.filter.*.target-level", "DEBUG");
        withDefaultValue(builder, "quarkus.log.handler.syslog.*.syslog-type", "rfc5424");
        withDefaultValue(builder, "quarkus.http.traffic-shaping.enabled", "false");
        withDefaultValue(builder, "quarkus.rest-client.disable-smart-produces", "false");
        withDefaultValue(builder, "platform.quarkus.native.builder-image", "mandrel");
        withDefaultValue(builder, "quarkus.http.access-log.category", "io.quarkus.http.access-log");
        // The quoted segment keeps a dotted logger name as one key segment. Without the quotes,
        // `io.vertx.core.impl.ContextImpl` would split into five segments and would not match the
        // filter name.
        withDefaultValue(builder, "quarkus.log.filter.\"io.vertx.core.impl.ContextImpl\".if-starts-with", "You have disabled TCCL checks");
        withDefaultValue(builder, "quarkus.oidc-client.grant.expires-in-property", "expires_in");
        withDefaultValue(builder, "quarkus.log.syslog.protocol", "tcp");
        withDefaultValue(builder, "quarkus.management.port", "9000");
        withDefaultValue(builder, "quarkus.log.filter.\"io.netty.resolver.dns.DnsServerAddressStreamProviders\".if-starts-with", "Can not find io.netty.resolver.dns.macos.MacOSDnsServerAddressStreamProvider in the classpath");
        // The key `repo-service-api` contains slashes and hyphens and no dots. SmallRye therefore
        // treats `repo-service-api/mp-rest/scope` as a single flat property name.
        withDefaultValue(builder, "repo-service-api/mp-rest/scope", "javax.inject.Singleton");
        withDefaultValue(builder, "quarkus.http.body.merge-form-attributes", "true");
        withDefaultValue(builder, "quarkus.log.handler.syslog.*.facility", "user-level");
        withDefaultValue(builder, "quarkus.management.limits.max-chunk-size", "8192");
        withDefaultValue(builder, "quarkus.management.accept-backlog", "-1");
        withDefaultValue(builder, "quarkus.oidc-client.*.grant.refresh-token-property", "refresh_token");
        withDefaultValue(builder, "quarkus.log.filter.\"io.netty.util.internal.PlatformDependent0\".if-starts-with", "direct buffer constructor,jdk.internal.misc.Unsafe,sun.misc.Unsafe");
        withDefaultValue(builder, "quarkus.management.proxy.enable-forwarded-host", "false");
        // `${java.io.tmpdir}` is a property expression. SmallRye expands it when the value is
        // read, so with a temp directory of `/tmp` the resolved default is `/tmp/uploads`.
        withDefaultValue(builder, "quarkus.http.body.uploads-directory", "${java.io.tmpdir}/uploads");
        withDefaultValue(builder, "repo-service-api/mp-rest/uri", "http://localhost:8080");
        withDefaultValue(builder, "quarkus.http.limits.max-form-attribute-size", "2048");
        withDefaultValue(builder, "quarkus.oidc-client.*.grant.type", "client");
        withDefaultValue(builder, "quarkus.log.console.level", "ALL");
        withDefaultValue(builder, "quarkus.log.category.\"org.norlevik.indy.model\".level", "ERROR");
        withDefaultValue(builder, "quarkus.rest-client.keep-alive-enabled", "true");
        withDefaultValue(builder, "quarkus.log.syslog.async", "false");
        withDefaultValue(builder, "quarkus.micrometer.binder.http-client.max-uri-tags", "100");
        withDefaultValue(builder, "quarkus.http.auth.form.cookie-name", "quarkus-credential");
        withDefaultValue(builder, "quarkus.log.file.async.overflow", "block");
        withDefaultValue(builder, "proxy.port", "8082");
        withDefaultValue(builder, "quarkus.management.proxy.use-proxy-protocol", "false");
        withDefaultValue(builder, "quarkus.oidc-client.*.connection-timeout", "10s");
        withDefaultValue(builder, "quarkus.http.same-site-cookie.*.case-sensitive", "false");
        withDefaultValue(builder, "quarkus.rest-client.read-timeout", "30000");
        // Acts as the active profile only when no source names one. Profile-prefixed keys such as
        // `%dev.` become active only once this resolves to that profile.
        withDefaultValue(builder, "quarkus.profile", "prod");
        withDefaultValue(builder, "quarkus.http.proxy.use-proxy-protocol", "false");
        withDefaultValue(builder, "quarkus.oidc-client.connection-retry-count", "3");
        withDefaultValue(builder, "quarkus.http.same-site-cookie.*.add-secure-for-none", "true");
        withDefaultValue(builder, "quarkus.http.auth.form.login-page", "/login.html");
        withDefaultValue(builder, "quarkus.http.body.delete-uploaded-files-on-end", "true");
        // Comma-separated values are split into a list when bound to a collection type. This value
        // yields two entries, `TLSv1.3` then `TLSv1.2`.
        withDefaultValue(builder, "quarkus.http.ssl.protocols", "TLSv1.3,TLSv1.2");
        withDefaultValue(builder, "quarkus.oidc-client.credentials.jwt.lifespan", "10");
        withDefaultValue(builder, "quarkus.log.handler.syslog.*.enable", "false");
        withDefaultValue(builder, "quarkus.management.body.delete-uploaded-files-on-end", "true");
        withDefaultValue(builder, "quarkus.management.body.preallocate-body-buffer", "false");
        withDefaultValue(builder, "quarkus.http.auth.form.cookie-same-site", "strict");
        withDefaultValue(builder, "quarkus.management.body.merge-form-attributes", "true");
        withDefaultValue(builder, "quarkus.http.auth.policy.*.permission-class", "io.quarkus.security.StringPermission");
        withDefaultValue(builder, "quarkus.log.console.enable", "true");
        withDefaultValue(builder, "quarkus.oidc-client.grant.access-token-property", "access_token");
        // ISO-8601 form. `DurationConverter` also accepts shorter forms such as `30M` on
        // `quarkus.http.idle-timeout`, so both styles in this method parse to a
        // `java.time.Duration`.
        withDefaultValue(builder, "quarkus.http.auth.form.timeout", "PT30M");
        withDefaultValue(builder, "quarkus.oidc-client.*.absolute-expires-in", "false");
        withDefaultValue(builder, "quarkus.oidc-client.client-id", "your_client_id");
        withDefaultValue(builder, "quarkus.log.console.darken", "0");
        withDefaultValue(builder, "quarkus.http.auth.policy.*.roles-allowed", "**");
        withDefaultValue(builder, "quarkus.log.syslog.block-on-reconnect", "false");
        withDefaultValue(builder, "quarkus.log.handler.file.*.async.overflow", "block");
        withDefaultValue(builder, "quarkus.rest-client.disable-contextual-error-messages", "false");
        withDefaultValue(builder, "quarkus.http.body.preallocate-body-buffer", "false");
        withDefaultValue(builder, "auth.enabled", "false");
        withDefaultValue(builder, "quarkus.http.proxy.enable-forwarded-prefix", "false");
        withDefaultValue(builder, "quarkus.http.limits.max-initial-line-length", "4096");
        withDefaultValue(builder, "quarkus.management.handle-100-continue-automatically", "false");
        withDefaultValue(builder, "quarkus.http.http2", "true");
        withDefaultValue(builder, "proxy.worker.connection.high-water", "50");
        withDefaultValue(builder, "quarkus.http.record-request-start-time", "false");
        withDefaultValue(builder, "quarkus.log.handler.console.*.darken", "0");
        withDefaultValue(builder, "quarkus.http.test-port", "8081");
        withDefaultValue(builder, "quarkus.log.handler.syslog.*.format", "%d{yyyy-MM-dd HH:mm:ss,SSS} %-5p [%c{3.}] (%t) %s%e%n");
        withDefaultValue(builder, "executor.mitm-transfers.max-async", "100");
        withDefaultValue(builder, "quarkus.log.syslog.async.overflow", "block");
        withDefaultValue(builder, "quarkus.rest-client.http2", "false");
        withDefaultValue(builder, "quarkus.log.category.\"org.norlevik.indy.service.httprox\".level", "DEBUG");
        withDefaultValue(builder, "quarkus.http.tcp-cork", "false");
        withDefaultValue(builder, "quarkus.http.proxy.enable-forwarded-host", "false");
        // A value of only digits is read as seconds by `DurationConverter` when the target is a
        // `Duration`. For example, `10` here becomes ten seconds.
        withDefaultValue(builder, "quarkus.thread-pool.shutdown-interrupt", "10");
        withDefaultValue(builder, "quarkus.http.accept-backlog", "-1");
        withDefaultValue(builder, "quarkus.micrometer.binder.http-server.max-uri-tags", "100");
        withDefaultValue(builder, "quarkus.management.proxy.proxy-address-forwarding", "false");
        withDefaultValue(builder, "quarkus.log.handler.file.*.format", "%d{yyyy-MM-dd HH:mm:ss,SSS} %h %N[%i] %-5p [%c{3.}] (%t) %s%e%n");
        withDefaultValue(builder, "quarkus.log.file.level", "ALL");
        withDefaultValue(builder, "quarkus.log.console.format", "%d{yyyy-MM-dd HH:mm:ss,SSS} %-5p [%c{3.}] (%t) %s%e%n");
        withDefaultValue(builder, "service_proxy.retry.count", "3");
        withDefaultValue(builder, "quarkus.log.handler.file.*.level", "ALL");
        withDefaultValue(builder, "quarkus.http.proxy.allow-forwarded", "false");
        withDefaultValue(builder, "quarkus.management.limits.max-form-attribute-size", "2048");
        withDefaultValue(builder, "quarkus.log.file.async.queue-length", "512");
        withDefaultValue(builder, "auth.keycloak-json", "keycloak/keycloak.json");
        withDefaultValue(builder, "quarkus.management.proxy.allow-forwarded", "false");
        withDefaultValue(builder, "quarkus.management.test-port", "9001");
        withDefaultValue(builder, "proxy.realm", "httprox");
        withDefaultValue(builder, "smallrye.faulttolerance.mp-compatibility", "false");
        withDefaultValue(builder, "quarkus.http.ssl.sni", "false");
        withDefaultValue(builder, "quarkus.http.cors", "false");
        withDefaultValue(builder, "quarkus.http.http2-push-enabled", "true");
        withDefaultValue(builder, "quarkus.oidc-client.absolute-expires-in", "false");
        withDefaultValue(builder, "quarkus.debug.print-startup-times", "false");
        withDefaultValue(builder, "quarkus.log.handler.file.*.async", "false");
        withDefaultValue(builder, "quarkus.thread-pool.prefill", "true");
        withDefaultValue(builder, "quarkus.oidc-client.credentials.secret", "your_secret");
        withDefaultValue(builder, "quarkus.log.category.\"io.vertx.core.impl.ContextImpl\".level", "ERROR");
        // An indexed key such as `services[0]` binds to the first element of a list of groups. A
        // second service would need its own `services[1].*` keys, because these defaults cover
        // only index 0.
        withDefaultValue(builder, "service_proxy.services[0].host", "localhost");
        withDefaultValue(builder, "quarkus.log.filter.\"io.netty.resolver.dns.DnsServerAddressStreamProviders\".target-level", "WARN");
        withDefaultValue(builder, "quarkus.log.syslog.endpoint", "localhost:514");
        withDefaultValue(builder, "quarkus.log.syslog.enable", "false");
        // When a number is followed by a unit letter, `DurationConverter` prefixes it with `PT`.
        // For example, `30M` becomes `PT30M`, which is 30 minutes and not 30 months.
        withDefaultValue(builder, "quarkus.http.idle-timeout", "30M");
        withDefaultValue(builder, "executor.mitm-transfers.max-queued", "50");
        withDefaultValue(builder, "quarkus.oidc-client.client-enabled", "true");
        withDefaultValue(builder, "quarkus.http.header.*.path", "/*");
        // Memory sizes are parsed by `MemorySizeConverter` using 1024-based units. For example,
        // `10240K` is 10240 × 1024 = 10,485,760 bytes, the same as `10M`.
        withDefaultValue(builder, "quarkus.http.limits.max-body-size", "10240K");
        withDefaultValue(builder, "quarkus.thread-pool.keep-alive-time", "30");
        withDefaultValue(builder, "MITM.dn.template", "CN=<host>, O=Test Org");
        withDefaultValue(builder, "quarkus.log.console.async", "false");
        withDefaultValue(builder, "quarkus.log.level", "INFO");
        withDefaultValue(builder, "storage.path.style", "hashed");
        withDefaultValue(builder, "quarkus.log.handler.file.*.path", "quarkus.log");
        // By the same 1024-based rule, `20K` here is 20 × 1024 = 20,480 bytes. The management
        // interface has its own matching key further down.
        withDefaultValue(builder, "quarkus.http.limits.max-header-size", "20K");
        withDefaultValue(builder, "quarkus.oidc-client.auth-server-url", "keycloak_server_url/realms/pncredhat");
        withDefaultValue(builder, "proxy.worker.task.threads", "10");
        withDefaultValue(builder, "quarkus.http.insecure-requests", "enabled");
        withDefaultValue(builder, "quarkus.log.handler.console.*.stderr", "false");
        withDefaultValue(builder, "tracking.type", "SUFFIX");
        withDefaultValue(builder, "quarkus.thread-pool.core-threads", "1");
        withDefaultValue(builder, "quarkus.http.access-log.enabled", "false");
        withDefaultValue(builder, "quarkus.http.same-site-cookie.*.enable-client-checker", "true");
        withDefaultValue(builder, "quarkus.http.tcp-fast-open", "false");
        withDefaultValue(builder, "quarkus.management.limits.max-header-size", "20K");
        withDefaultValue(builder, "quarkus.log.file.rotation.max-backup-index", "5");
        withDefaultValue(builder, "quarkus.log.handler.file.*.rotation.max-file-size", "10M");
        withDefaultValue(builder, "quarkus.log.filter.\"io.netty.resolver.HostsFileParser\".if-starts-with", "Failed to load and parse hosts file");
        withDefaultValue(builder, "quarkus.log.handler.syslog.*.use-counting-framing", "false");
        withDefaultValue(builder, "quarkus.log.syslog.facility", "user-level");
        withDefaultValue(builder, "quarkus.log.handler.syslog.*.protocol", "tcp");
        withDefaultValue(builder, "quarkus.log.handler.file.*.rotation.rotate-on-boot", "true");
        withDefaultValue(builder, "quarkus.http.auth.form.http-only-cookie", "false");
        withDefaultValue(builder, "auth.security-bindings-json", "keycloak/security-bindings.json");
        withDefaultValue(builder, "quarkus.log.syslog.use-counting-framing", "false");
        withDefaultValue(builder, "service_proxy.read-timeout", "30m");
        withDefaultValue(builder, "quarkus.management.body.handle-file-uploads", "true");
        withDefaultValue(builder, "quarkus.oidc-client.connection-timeout", "10s");
        withDefaultValue(builder, "quarkus.management.auth.policy.*.roles-allowed", "**");
        withDefaultValue(builder, "quarkus.http.body.handle-file-uploads", "true");
        withDefaultValue(builder, "quarkus.http.domain-socket", "/var/run/io.quarkus.app.socket");
        withDefaultValue(builder, "quarkus.http.static-resources.enable-range-support", "true");
        withDefaultValue(builder, "quarkus.http.static-resources.max-age", "24H");
        withDefaultValue(builder, "quarkus.log.syslog.syslog-type", "rfc5424");
        withDefaultValue(builder, "auth.keycloak-ui-json", "keycloak/keycloak-ui.json");
        withDefaultValue(builder, "quarkus.thread-pool.growth-resistance", "0");
        withDefaultValue(builder, "quarkus.oidc-client.*.client-enabled", "true");
        withDefaultValue(builder, "auth.ui.resource", "indy-ui");
        withDefaultValue(builder, "service_proxy.services[0].path-pattern", "/api/.+");
        withDefaultValue(builder, "quarkus.http.static-resources.max-cache-size", "10000");
        withDefaultValue(builder, "quarkus.http.host-enabled", "true");
        withDefaultValue(builder, "quarkus.management.header.*.path", "/*");
        withDefaultValue(builder, "quarkus.management.domain-socket-enabled", "false");
        withDefaultValue(builder, "quarkus.http.static-resources.include-hidden", "true");
        withDefaultValue(builder, "quarkus.log.filter.\"org.jboss.threads\".if-starts-with", "JBoss Threads version");
        withDefaultValue(builder, "quarkus.log.handler.syslog.*.async", "false");
        withDefaultValue(builder, "quarkus.http.auth.form.cookie-path", "/");
        withDefaultValue(builder, "quarkus.http.auth.form.landing-page", "/index.html");
        withDefaultValue(builder, "quarkus.log.handler.syslog.*.endpoint", "localhost:514");
        withDefaultValue(builder, "quarkus.management.limits.max-body-size", "10240K");
        withDefaultValue(builder, "quarkus.http.tcp-quick-ack", "false");
        withDefaultValue(builder, "quarkus.log.filter.\"org.jboss.resteasy.resteasy_jaxrs.i18n\".if-starts-with", "RESTEASY002225");
        withDefaultValue(builder, "quarkus.log.handler.console.*.async.queue-length", "512");
        withDefaultValue(builder, "quarkus.log.console.async.queue-length", "512");
        withDefaultValue(builder, "quarkus.log.syslog.truncate", "true");
        withDefaultValue(builder, "quarkus.micrometer.binder.http-server.suppress-non-application-uris", "true");
        withDefaultValue(builder, "auth.realm", "keycloak.realm");
        withDefaultValue(builder, "quarkus.log.console.stderr", "false");
        withDefaultValue(builder, "quarkus.log.handler.file.*.enable", "false");
        withDefaultValue(builder, "quarkus.log.handler.syslog.*.async.queue-length", "512");
        withDefaultValue(builder, "quarkus.management.body.uploads-directory", "${java.io.tmpdir}/uploads");
        withDefaultValue(builder, "auth.url", "keycloak.url");
        withDefaultValue(builder, "quarkus.http.static-resources.index-page", "index.html");
        withDefaultValue(builder, "quarkus.log.file.format", "%d{yyyy-MM-dd HH:mm:ss,SSS} %h %N[%i] %-5p [%c{3.}] (%t) %s%e%n");
        withDefaultValue(builder, "auth.server.credential.secret", "keycloak.serverCredentialSecret");
        withDefaultValue(builder, "quarkus.log.syslog.async.queue-length", "512");
        withDefaultValue(builder, "quarkus.log.handler.console.*.async", "false");
        withDefaultValue(builder, "quarkus.log.category.*.use-parent-handlers", "true");
        withDefaultValue(builder, "MITM.ca.key", "/tmp/ssl/ca.der");
        withDefaultValue(builder, "quarkus.management.proxy.forwarded-host-header", "X-Forwarded-Host");
        withDefaultValue(builder, "quarkus.oidc-client.proxy.port", "80");
        withDefaultValue(builder, "quarkus.http.read-timeout", "30s");
        withDefaultValue(builder, "quarkus.http.access-log.rotate", "true");
        withDefaultValue(builder, "quarkus.http.proxy.forwarded-host-header", "X-Forwarded-Host");
        withDefaultValue(builder, "quarkus.oidc-client.early-tokens-acquisition", "true");
        withDefaultValue(builder, "quarkus.rest-client.logging.body-limit", "100");
        withDefaultValue(builder, "quarkus.http.handle-100-continue-automatically", "false");
        withDefaultValue(builder, "quarkus.http.access-log.pattern", "common");
        withDefaultValue(builder, "quarkus.management.proxy.forwarded-prefix-header", "X-Forwarded-Prefix");
        withDefaultValue(builder, "quarkus.log.handler.console.*.format", "%d{yyyy-MM-dd HH:mm:ss,SSS} %-5p [%c{3.}] (%t) %s%e%n");
        withDefaultValue(builder, "auth.public-key", "keycloak.realmPublicKey");
        withDefaultValue(builder, "quarkus.management.limits.max-initial-line-length", "4096");
        withDefaultValue(builder, "quarkus.configuration.build-time-mismatch-at-runtime", "warn");
        withDefaultValue(builder, "quarkus.management.host-enabled", "true");
        withDefaultValue(builder, "quarkus.http.so-reuse-port", "false");
        // Unlike `shutdown-interrupt` and `shutdown-check-interval`, which are bare numbers read
        // as seconds, this value carries a unit. `1M` becomes `PT1M`, one minute.
        withDefaultValue(builder, "quarkus.thread-pool.shutdown-timeout", "1M");
        withDefaultValue(builder, "quarkus.http.auth.form.redirect-after-login", "true");
        // This wildcard level applies to every logger category that has no key of its own. The
        // quoted categories set earlier, for example the one set to `OFF`, are exact keys and take
        // precedence over it.
        withDefaultValue(builder, "quarkus.log.category.*.level", "inherit");
        withDefaultValue(builder, "quarkus.log.syslog.level", "ALL");
        withDefaultValue(builder, "quarkus.thread-pool.shutdown-check-interval", "5");
        withDefaultValue(builder, "quarkus.http.access-log.log-suffix", ".log");
        withDefaultValue(builder, "quarkus.http.auth.form.username-parameter", "j_username");
        withDefaultValue(builder, "quarkus.log.category.\"io.vertx.core.http.impl.Http1xServerRequest\".level", "OFF");
        withDefaultValue(builder, "auth.server.resource", "indy");
        withDefaultValue(builder, "quarkus.log.handler.console.*.level", "ALL");
        withDefaultValue(builder, "quarkus.oidc-client.grant.refresh-token-property", "refresh_token");
        withDefaultValue(builder, "quarkus.rest-client.capture-stacktrace", "true");
        withDefaultValue(builder, "service_proxy.services[0].ssl", "false");
        withDefaultValue(builder, "quarkus.log.console.async.overflow", "block");
        withDefaultValue(builder, "quarkus.management.ssl.sni", "false");
        withDefaultValue(builder, "quarkus.log.file.rotation.max-file-size", "10M");
        withDefaultValue(builder, "quarkus.oidc-client.*.early-tokens-acquisition", "true");
        withDefaultValue(builder, "quarkus.oidc-client.grant.type", "client");
        withDefaultValue(builder, "MITM.enabled", "true");
        withDefaultValue(builder, "quarkus.http.auth.form.password-parameter", "j_password");
        withDefaultValue(builder, "quarkus.oidc-client.*.proxy.port", "80");
        withDefaultValue(builder, "quarkus.http.access-log.log-to-file", "false");
        withDefaultValue(builder, "quarkus.management.ssl.protocols", "TLSv1.3,TLSv1.2");
        withDefaultValue(builder, "quarkus.http.ssl-port", "8443");
        withDefaultValue(builder, "quarkus.http.access-log.base-file-name", "quarkus");
        withDefaultValue(builder, "quarkus.log.file.enable", "false");
        withDefaultValue(builder, "quarkus.oidc-client.*.grant.refresh-expires-in-property", "refresh_expires_in");
        withDefaultValue(builder, "MITM.ca.cert", "/tmp/ssl/ca.crt");
        withDefaultValue(builder, "quarkus.log.handler.console.*.async.overflow", "block");
        withDefaultValue(builder, "quarkus.oidc-client.*.grant.expires-in-property", "expires_in");
        withDefaultValue(builder, "quarkus.http.domain-socket-enabled", "false");
        withDefaultValue(builder, "quarkus.management.idle-timeout", "30M");
        withDefaultValue(builder, "quarkus.log.handler.syslog.*.block-on-reconnect", "false");
        withDefaultValue(builder, "quarkus.log.handler.syslog.*.level", "ALL");
        withDefaultValue(builder, "quarkus.log.file.rotation.rotate-on-boot", "true");
        withDefaultValue(builder, "quarkus.log.handler.syslog.*.truncate", "true");
        withDefaultValue(builder, "proxy.worker.io.threads", "10");
        withDefaultValue(builder, "service_proxy.services[0].port", "8080");
        withDefaultValue(builder, "quarkus.log.file.path", "quarkus.log");
        withDefaultValue(builder, "quarkus.http.auth.form.error-page", "/error.html");
        withDefaultValue(builder, "quarkus.log.handler.console.*.enable", "true");
        withDefaultValue(builder, "quarkus.http.proxy.proxy-address-forwarding", "false");
        withDefaultValue(builder, "quarkus.log.handler.file.*.async.queue-length", "512");
        withDefaultValue(builder, "MITM.so.timeout.minutes", "30");
        withDefaultValue(builder, "quarkus.http.static-resources.cache-entry-timeout", "30S");
        withDefaultValue(builder, "service_proxy.retry.interval", "3000");
        // Filters named explicitly above, such as the one for `org.jboss.threads`, provide their
        // own `if-starts-with`. Any other filter name falls back to this wildcard value.
        withDefaultValue(builder, "quarkus.log.filter.*.if-starts-with", "inherit");
        withDefaultValue(builder, "quarkus.log.filter.\"io.netty.util.internal.PlatformDependent0\".target-level", "TRACE");
        withDefaultValue(builder, "quarkus.http.auth.form.new-cookie-interval", "PT1M");
        withDefaultValue(builder, "quarkus.http.static-resources.caching-enabled", "true");
        withDefaultValue(builder, "quarkus.http.test-ssl-port", "8444");
        withDefaultValue(builder, "quarkus.management.domain-socket", "/var/run/io.quarkus.management.socket");
        withDefaultValue(builder, "quarkus.log.handler.file.*.rotation.max-backup-index", "5");
        // This is the last default. Each key should appear only once in this list, because only
        // one default per key can take effect.
        withDefaultValue(builder, "quarkus.http.port", "8080");
        // Each converter parses strings into the type it declares. Lookups and mappings for that
        // type then use the converter, including conversion of the default values registered
        // above.
        withConverter(builder, new LocaleConverter());
        withConverter(builder, new LevelConverter());
        withConverter(builder, new CharsetConverter());
        withConverter(builder, new RegexConverter());
        withConverter(builder, new TrustedProxyCheckPartConverter());
        withConverter(builder, new CidrAddressConverter());
        withConverter(builder, new MemorySizeConverter());
        withConverter(builder, new InetSocketAddressConverter());
        // Converters from different extensions are registered side by side. Removing one means any
        // property of its target type, whether default or user-supplied, no longer converts unless
        // another converter for that type exists.
        withConverter(builder, new ThresholdConverter());
        withConverter(builder, new InetAddressConverter());
        withConverter(builder, new ZoneIdConverter());
        withConverter(builder, new QueryParamStyleConverter());
        withConverter(builder, new DurationConverter());
        withConverter(builder, new PathConverter());
        // Interceptors sit between a lookup and the sources and may supply or rewrite a value
        // before it is returned. They see every lookup, so work in them runs on each property
        // read.
        withInterceptor(builder, new RestClientFallbackConfigSourceInterceptor());
        withInterceptor(builder, new OTelFallbackConfigSourceInterceptor());
        // These three sources read servlet and filter parameters. In an application with no such
        // context they are expected to contribute nothing, and other sources still apply.
        withSource(builder, new FilterConfigSource());
        withSource(builder, new ServletConfigSource());
        withSource(builder, new ServletContextConfigSource());
        // These loaders read the application's YAML file, one from the class path and one from the
        // file system. Their values are merged with the other sources according to each source's
        // ordinal.
        withSource(builder, new ApplicationYamlConfigSourceLoader.InClassPath());
        withSource(builder, new ApplicationYamlConfigSourceLoader.InFileSystem());
        // A provider is asked for its sources when the builder collects them, unlike the plain
        // sources above, which are passed in as ready instances.
        withSource(builder, new YamlConfigSourceProvider());
        // Location factories receive a config context when invoked. They load YAML and properties
        // files from locations named in configuration, so they run after the sources above have
        // been collected.
        withSource(builder, new YamlLocationConfigSourceFactory());
        withSource(builder, new PropertiesLocationConfigSourceFactory());
        // Mapping types are given as strings, so the compiler does not check them. A renamed or
        // removed type surfaces only when the mappings are registered or populated, which happens
        // at startup and not at build time.
        withMapping(builder, "io.quarkus.opentelemetry.runtime.config.runtime.exporter.OtlpExporterRuntimeConfig", "quarkus.otel.exporter.otlp");
        // Two mappings share the `quarkus` prefix here and at `ConfigConfig`. Each reads only the
        // keys its own members name under that prefix, so they do not collide.
        withMapping(builder, "io.quarkus.runtime.init.InitRuntimeConfig", "quarkus");
        withMapping(builder, "io.quarkus.vertx.core.runtime.config.VertxConfiguration", "quarkus.vertx");
        withMapping(builder, "io.quarkus.opentelemetry.runtime.config.runtime.OTelRuntimeConfig", "quarkus.otel");
        withMapping(builder, "io.quarkus.runtime.ConfigConfig", "quarkus");
        // A build-time mapping is registered in this run-time setup alongside the run-time mapping
        // for the same `quarkus.otel` prefix. Values such as the OTLP exporter settings can
        // therefore be read at run time through either type.
        withMapping(builder, "io.quarkus.opentelemetry.runtime.config.build.OTelBuildConfig", "quarkus.otel");
        withMapping(builder, "io.quarkus.opentelemetry.runtime.config.build.exporter.OtlpExporterBuildConfig", "quarkus.otel.exporter.otlp");
        withMapping(builder, "io.quarkus.runtime.BuilderConfig", "quarkus.builder");
        // Last registration. After this method returns, the builder holds all the defaults,
        // converters, interceptors, sources and mappings above and is ready to build.
        withMapping(builder, "io.quarkus.runtime.LaunchConfig", "quarkus.launch");
    }
}
