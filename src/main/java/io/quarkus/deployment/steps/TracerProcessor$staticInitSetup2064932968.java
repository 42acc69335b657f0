/*
 * Configures OpenTelemetry tracing during static init. It passes the bean container from
 * proxykey150 and three literal strings to TracerRecorder.setAttributes. It then builds two path
 * lists, application URIs under /q/metrics and the static /index.html, and hands both to
 * setupSampler.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.opentelemetry.runtime.tracing.TracerRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class TracerProcessor$staticInitSetup2064932968 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("TracerProcessor.staticInitSetup");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus_createArray) {
        TracerRecorder recorder = new TracerRecorder();
        BeanContainer beanContainer = (BeanContainer) context.getValue("proxykey150");
        recorder.setAttributes(beanContainer, "3.6.9", "indy-generic-proxy-service", "2.0.2");
        // The capacities 4 and 1 equal the number of entries added to each list, so neither list
        // has to grow.
        List droppedApplicationUris = new ArrayList(4);
        droppedApplicationUris.add("/q/metrics");
        droppedApplicationUris.add("/q/metrics/*");
        droppedApplicationUris.add("/q/metrics");
        droppedApplicationUris.add("/q/metrics/*");
        List droppedStaticResources = new ArrayList(1);
        droppedStaticResources.add("/index.html");
        recorder.setupSampler(droppedApplicationUris, droppedStaticResources);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }
}
