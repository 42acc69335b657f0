/*
 * Publishes route and handler objects from one PrometheusRecorder under eight startup-context
 * keys. Four keys are for the main endpoint and four are for the fallback endpoint.
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.export.PrometheusRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class PrometheusRegistryProcessor$createPrometheusRoute1795006667 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("PrometheusRegistryProcessor.createPrometheusRoute");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] values) {
        final PrometheusRecorder recorder = new PrometheusRecorder();
        // Every putValue makes its own recorder call, so route, getHandler, fallbackRoute and
        // getFallbackHandler each run twice. Keys proxykey68 and proxykey79 each hold the result
        // of a separate route call.
        context.putValue("proxykey68", recorder.route());
        context.putValue("proxykey78", recorder.getHandler());
        context.putValue("proxykey79", recorder.route());
        context.putValue("proxykey80", recorder.getHandler());
        context.putValue("proxykey81", recorder.fallbackRoute());
        context.putValue("proxykey83", recorder.getFallbackHandler());
        context.putValue("proxykey84", recorder.fallbackRoute());
        context.putValue("proxykey85", recorder.getFallbackHandler());
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
