/*
 * Registers routes at startup. It creates a new router from the Vert.x supplier under proxykey66
 * and stores it under proxykey165. It then adds four /metrics routes to that router and two
 * catch-all routes to the router already stored under proxykey89. Each route is a BasicRoute given
 * a path, plus either a customizer or an order, and is passed with a handler and a HandlerType to
 * addRoute. finalizeRouter later reads the router stored here under proxykey165, and proxykey89
 * must already hold the router from preinitializeRouter.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;
import io.vertx.core.Handler;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter938601780 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        ManagementInterfaceBuildTimeConfig managementBuildTimeConfig = Config.ManagementInterfaceBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        ManagementInterfaceConfiguration managementConfiguration = Config.ManagementInterfaceConfiguration;
        RuntimeValue httpConfigurationValue = new RuntimeValue(httpConfiguration);
        RuntimeValue managementConfigurationValue = new RuntimeValue(managementConfiguration);
        VertxHttpRecorder recorder = new VertxHttpRecorder(httpBuildTimeConfig,
                managementBuildTimeConfig, httpConfigurationValue, managementConfigurationValue);
        Object vertxSupplier = context.getValue("proxykey66");
        // The put comes before any addRoute call because each /metrics route reads this router
        // back from the context under the same key.
        context.putValue("proxykey165", recorder.initializeRouter((Supplier) vertxSupplier));
        BasicRoute blockingMetricsRoute = new BasicRoute();
        blockingMetricsRoute.setPath("/metrics");
        Object blockingMetricsCustomizer = context.getValue("proxykey68");
        // Each /metrics route takes its customizer and its handler from keys of its own. That
        // keeps the four routes distinct even though the paths and handler types repeat in pairs.
        blockingMetricsRoute.setCustomizer((Consumer) blockingMetricsCustomizer);
        Object blockingMetricsRouter = context.getValue("proxykey165");
        Object blockingMetricsHandler = context.getValue("proxykey78");
        // The first pair of /metrics routes uses BLOCKING handlers. The second pair registers the
        // same two paths again with NORMAL handlers.
        HandlerType blockingMetricsType = HandlerType.valueOf("BLOCKING");
        // The BasicRoute is cast to the Function that addRoute takes, so the cast only succeeds
        // because BasicRoute is a Function.
        recorder.addRoute((RuntimeValue) blockingMetricsRouter, (Function) blockingMetricsRoute,
                (Handler) blockingMetricsHandler, blockingMetricsType);
        BasicRoute blockingMetricsWildcardRoute = new BasicRoute();
        blockingMetricsWildcardRoute.setPath("/metrics/*");
        Object blockingMetricsWildcardCustomizer = context.getValue("proxykey79");
        blockingMetricsWildcardRoute.setCustomizer((Consumer) blockingMetricsWildcardCustomizer);
        Object blockingMetricsWildcardRouter = context.getValue("proxykey165");
        Object blockingMetricsWildcardHandler = context.getValue("proxykey80");
        HandlerType blockingMetricsWildcardType = HandlerType.valueOf("BLOCKING");
        recorder.addRoute((RuntimeValue) blockingMetricsWildcardRouter, (Function) blockingMetricsWildcardRoute,
                (Handler) blockingMetricsWildcardHandler, blockingMetricsWildcardType);
        BasicRoute metricsRoute = new BasicRoute();
        metricsRoute.setPath("/metrics");
        Object metricsCustomizer = context.getValue("proxykey81");
        metricsRoute.setCustomizer((Consumer) metricsCustomizer);
        Object metricsRouter = context.getValue("proxykey165");
        Object metricsHandler = context.getValue("proxykey83");
        HandlerType metricsType = HandlerType.valueOf("NORMAL");
        recorder.addRoute((RuntimeValue) metricsRouter, (Function) metricsRoute,
                (Handler) metricsHandler, metricsType);
        BasicRoute metricsWildcardRoute = new BasicRoute();
        metricsWildcardRoute.setPath("/metrics/*");
        Object metricsWildcardCustomizer = context.getValue("proxykey84");
        metricsWildcardRoute.setCustomizer((Consumer) metricsWildcardCustomizer);
        Object metricsWildcardRouter = context.getValue("proxykey165");
        Object metricsWildcardHandler = context.getValue("proxykey85");
        HandlerType metricsWildcardType = HandlerType.valueOf("NORMAL");
        recorder.addRoute((RuntimeValue) metricsWildcardRouter, (Function) metricsWildcardRoute,
                (Handler) metricsWildcardHandler, metricsWildcardType);
        // The root routes go to the router under proxykey89, not the one created in this method,
        // and they set an order instead of a customizer.
        BasicRoute rootRoute = new BasicRoute();
        rootRoute.setPath("/");
        rootRoute.setOrder(20500);
        Object rootRouter = context.getValue("proxykey89");
        Object rootHandler = context.getValue("proxykey162");
        HandlerType rootType = HandlerType.valueOf("NORMAL");
        recorder.addRoute((RuntimeValue) rootRouter, (Function) rootRoute,
                (Handler) rootHandler, rootType);
        BasicRoute rootWildcardRoute = new BasicRoute();
        rootWildcardRoute.setPath("/*");
        rootWildcardRoute.setOrder(20500);
        Object rootWildcardRouter = context.getValue("proxykey89");
        Object rootWildcardHandler = context.getValue("proxykey162");
        HandlerType rootWildcardType = HandlerType.valueOf("NORMAL");
        recorder.addRoute((RuntimeValue) rootWildcardRouter, (Function) rootWildcardRoute,
                (Handler) rootWildcardHandler, rootWildcardType);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
