/*
 * Sets up the runtime SmallRyeConfig builder. In order, it applies two customizers and then three
 * builders: the fixed build-time defaults, the Vertx HTTP builder, and the YAML builder.
 * `withCustomizer` and `withBuilder` are inherited from AbstractConfigBuilder.
 */
package io.quarkus.runtime.generated;

import io.quarkus.config.yaml.runtime.YamlConfigBuilder;
import io.quarkus.runtime.configuration.AbstractConfigBuilder;
import io.quarkus.runtime.configuration.RuntimeConfigBuilder;
import io.quarkus.vertx.http.runtime.VertxConfigBuilder;
import io.smallrye.config.SmallRyeConfigBuilder;
import io.smallrye.config.SmallRyeConfigBuilderCustomizer;

public final class RunTimeConfig extends AbstractConfigBuilder implements SmallRyeConfigBuilderCustomizer {

    @Override
    public void configBuilder(final SmallRyeConfigBuilder builder) {
        withCustomizer(builder, new RuntimeConfigBuilder());
        withCustomizer(builder, new RunTimeConfigCustomizer());
        // Registers the same static source instance that static init also registers.
        withBuilder(builder, new BuildTimeRunTimeFixedConfigSourceBuilder());
        withBuilder(builder, new VertxConfigBuilder());
        withBuilder(builder, new YamlConfigBuilder());
    }
}
