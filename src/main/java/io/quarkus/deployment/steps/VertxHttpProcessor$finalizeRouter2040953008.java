/*
 * Finishes HTTP routing at startup. It builds a VertxHttpRecorder from the Config values, stores a
 * graceful shutdown handler in the StartupContext, and mounts the router under proxykey165 onto
 * the one under proxykey89 at "/q/". It then passes both routers, the Mutiny router under
 * proxykey90, three filters and further context values to finalizeRouter. The routers are read
 * here, not created, so the tasks that store proxykey89, proxykey90 and proxykey165 have to run
 * first. No fields are kept: every value comes from Config, a literal or a context key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceBuildTimeConfig;
import io.quarkus.vertx.http.runtime.management.ManagementInterfaceConfiguration;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter2040953008 implements StartupTask {
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        // The array from $quarkus$createArray is always empty, and deploy_0 never reads it.
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus$args) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        ManagementInterfaceBuildTimeConfig managementBuildTimeConfig = Config.ManagementInterfaceBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration;
        ManagementInterfaceConfiguration managementConfiguration = Config.ManagementInterfaceConfiguration;
        // The runtime configs are wrapped in RuntimeValue because the recorder constructor takes
        // them that way, while the build-time configs are passed directly.
        RuntimeValue httpConfigurationValue = new RuntimeValue(httpConfiguration);
        RuntimeValue managementConfigurationValue = new RuntimeValue(managementConfiguration);
        VertxHttpRecorder recorder = new VertxHttpRecorder(httpBuildTimeConfig,
                managementBuildTimeConfig, httpConfigurationValue, managementConfigurationValue);
        // The handler is stored before anything else runs because this same key is read back as
        // gracefulShutdownFilter just before finalizeRouter. If the put came after that read, the
        // call would get whatever the context held for the key at that moment.
        context.putValue("proxykey167", recorder.createGracefulShutdownHandler());
        Object mainRouter = context.getValue("proxykey89");
        Object frameworkRouter = context.getValue("proxykey165");
        recorder.mountFrameworkRouter((RuntimeValue) mainRouter, (RuntimeValue) frameworkRouter, "/q/");
        // The capacity of 3 matches the three filters added below. The list keeps insertion order,
        // and each filter also carries its own priority.
        ArrayList filters = new ArrayList(3);
        Filters.SimpleFilter firstFilter = new Filters.SimpleFilter();
        firstFilter.setFailureHandler(false);
        Object firstHandler = context.getValue("proxykey36");
        firstFilter.setHandler((Handler) firstHandler);
        firstFilter.setPriority(300);
        filters.add(firstFilter);
        Filters.SimpleFilter secondFilter = new Filters.SimpleFilter();
        secondFilter.setFailureHandler(false);
        Object secondHandler = context.getValue("proxykey49");
        secondFilter.setHandler((Handler) secondHandler);
        secondFilter.setPriority(199);
        filters.add(secondFilter);
        Filters.SimpleFilter failureFilter = new Filters.SimpleFilter();
        failureFilter.setFailureHandler(true);
        Object failureHandler = context.getValue("proxykey163");
        failureFilter.setHandler((Handler) failureHandler);
        // Integer.MIN_VALUE + 1 is -2147483647, far below 300 and 199. This is the only one of the
        // three filters marked as a failure handler.
        failureFilter.setPriority(java.lang.Integer.MIN_VALUE + 1);
        filters.add(failureFilter);
        // The empty list and the empty Optional fill recorder parameters that have nothing to pass
        // in this build.
        ArrayList emptyList = new ArrayList();
        LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig_2;
        Optional emptyOptional = Optional.empty();
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        Object beanContainer = context.getValue("proxykey150");
        Object staticResourcesHandler = context.getValue("proxykey160");
        Object vertxSupplier = context.getValue("proxykey66");
        // This reads the same key as mainRouter above, so both reads give finalizeRouter the
        // router that preinitializeRouter stored.
        Object mainRouterValue = context.getValue("proxykey89");
        Object mutinyRouter = context.getValue("proxykey90");
        Object frameworkRouterValue = context.getValue("proxykey165");
        // valueOf throws IllegalArgumentException for a name that is not a LaunchMode constant;
        // here it yields NORMAL.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object gracefulShutdownFilter = context.getValue("proxykey167");
        Object executor = context.getValue("proxykey63");
        // The arguments must follow the recorder signature in order. Each cast is checked only at
        // run time, so a context value of the wrong type fails here with ClassCastException.
        recorder.finalizeRouter((BeanContainer) beanContainer, (Consumer) staticResourcesHandler,
                (List) filters, (List) emptyList, (Supplier) vertxSupplier,
                liveReloadConfig, emptyOptional, (RuntimeValue) mainRouterValue, (RuntimeValue) mutinyRouter,
                (RuntimeValue) frameworkRouterValue, null, "/", "/q/", launchMode, false, null, (GracefulShutdownFilter) gracefulShutdownFilter,
                shutdownConfig, (Executor) executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
