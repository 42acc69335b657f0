/*
 * Creates the default authentication failure handler for later startup steps. It builds a
 * ResteasyStandaloneRecorder over an empty RuntimeValue and stores the handler from
 * defaultAuthFailureHandler in the startup context under proxykey49, where another task can read
 * it by that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyStandaloneBuildStep$addDefaultAuthFailureHandler334719971 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.addDefaultAuthFailureHandler");
        final Object[] args = $quarkus$createArray();

            deploy_0(context, args);
    }
    public void deploy_0(StartupContext context, Object[] args) {
        // The holder is empty because this step reads no HTTP configuration, unlike the boot step,
        // which wraps Config.HttpConfiguration.
        RuntimeValue httpConfigurationValue = new RuntimeValue();
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(httpConfigurationValue);
        context.putValue("proxykey49", recorder.defaultAuthFailureHandler());

    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
