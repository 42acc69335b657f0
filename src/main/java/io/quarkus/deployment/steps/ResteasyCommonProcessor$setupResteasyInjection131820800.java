/*
 * Runs ResteasyInjectorFactoryRecorder.setup once and publishes its result under key proxykey158
 * in the shared startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        final ResteasyInjectorFactoryRecorder recorder = new ResteasyInjectorFactoryRecorder();
        // RestClientProcessor$registerProviders reads this key as a RuntimeValue, so this step
        // must deploy before it.
        context.putValue("proxykey158", recorder.setup());
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
