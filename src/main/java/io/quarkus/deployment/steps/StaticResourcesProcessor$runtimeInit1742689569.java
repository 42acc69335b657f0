/*
 * Builds the static-resources handler at runtime init. It wraps the runtime HTTP configuration in
 * a RuntimeValue, gives it and the build-time HTTP config to StaticResourcesRecorder, starts the
 * recorder with one index page, and stores the returned handler in the StartupContext under
 * proxykey160 for later steps to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;
import java.util.Set;

public class StaticResourcesProcessor$runtimeInit1742689569 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus_createArray) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        StaticResourcesRecorder recorder = new StaticResourcesRecorder(new RuntimeValue(httpConfiguration), httpBuildTimeConfig);
        // The set passed to start holds exactly one entry, /index.html, so it is the only path
        // registered as an index page.
        Set indexPages = new HashSet();
        indexPages.add("/index.html");
        Object staticResourcesHandler = recorder.start(indexPages);
        context.putValue("proxykey160", staticResourcesHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }
}
