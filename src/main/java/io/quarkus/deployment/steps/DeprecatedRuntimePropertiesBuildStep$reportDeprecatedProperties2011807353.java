package io.quarkus.deployment.steps;

public class DeprecatedRuntimePropertiesBuildStep$reportDeprecatedProperties2011807353 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("DeprecatedRuntimePropertiesBuildStep.reportDeprecatedProperties");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] recorderContext) {
        io.quarkus.runtime.configuration.DeprecatedRuntimePropertiesRecorder recorder = new io.quarkus.runtime.configuration.DeprecatedRuntimePropertiesRecorder();
        // A LinkedHashSet keeps the names in insertion order and drops duplicates, so each name is
        // reported at most once.
        java.util.Set param = new java.util.LinkedHashSet();
        param.add("quarkus.micrometer.binder.vertx.ignore-patterns");
        param.add("quarkus.micrometer.binder.vertx.match-patterns");
        param.add("quarkus.log.handler.console.color");
        param.add("quarkus.log.console.color");
        param.add("quarkus.http.auth.form.redirect-after-login");
        recorder.reportDeprecatedProperties(param);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
