/*
 * Passes a fixed set of configuration property names to the recorder so they are reported as
 * deprecated at startup.
 */
package io.quarkus.deployment.steps;

public class DeprecatedRuntimePropertiesBuildStep$reportDeprecatedProperties2011807353 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("DeprecatedRuntimePropertiesBuildStep.reportDeprecatedProperties");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] recorderContext) {
        io.quarkus.runtime.configuration.DeprecatedRuntimePropertiesRecorder recorder = new io.quarkus.runtime.configuration.DeprecatedRuntimePropertiesRecorder();
        // LinkedHashSet iterates in insertion order and drops duplicates. Adding a name below is
        // all it takes for that name to reach reportDeprecatedProperties.
        java.util.Set deprecatedProperties = new java.util.LinkedHashSet();
        deprecatedProperties.add("quarkus.micrometer.binder.vertx.ignore-patterns");
        deprecatedProperties.add("quarkus.micrometer.binder.vertx.match-patterns");
        deprecatedProperties.add("quarkus.log.handler.console.color");
        deprecatedProperties.add("quarkus.log.console.color");
        deprecatedProperties.add("quarkus.http.auth.form.redirect-after-login");
        recorder.reportDeprecatedProperties(deprecatedProperties);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
