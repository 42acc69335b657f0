/*
 * Registers context propagation pieces at static init. Three thread-context providers (ArC,
 * OpenTelemetry and RESTEasy) go into one list, and a Mutiny context-manager extension goes into
 * another. Both lists are passed together to configureStaticInit. The step reads and writes no
 * keys in the startup context, so it depends on no value from another task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.opentelemetry.runtime.propagation.OpenTelemetryMpContextPropagationProvider;
import io.quarkus.resteasy.common.runtime.ResteasyContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.mutiny.context.MutinyContextManagerExtension;

import java.util.ArrayList;

public class SmallRyeContextPropagationProcessor$buildStatic677493008 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        final Object[] args = $quarkus$createArray();

            deploy_0(context, args);
    }
    public void deploy_0(StartupContext context, Object[] args) {
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        // This is a raw list with capacity 3, exactly the three providers added, in the order ArC,
        // OpenTelemetry, RESTEasy.
        ArrayList providers = new ArrayList(3);
        ArcContextProvider arcContextProvider = new ArcContextProvider();
        providers.add(arcContextProvider);
        OpenTelemetryMpContextPropagationProvider openTelemetryProvider = new OpenTelemetryMpContextPropagationProvider();
        providers.add(openTelemetryProvider);
        ResteasyContextProvider resteasyContextProvider = new ResteasyContextProvider();
        providers.add(resteasyContextProvider);
        // The capacity of 1 fits the single Mutiny extension.
        ArrayList extensions = new ArrayList(1);
        MutinyContextManagerExtension mutinyExtension = new MutinyContextManagerExtension();
        extensions.add(mutinyExtension);
        // One call carries both lists. Each provider and extension in them is a fresh instance
        // created in this method.
        recorder.configureStaticInit(providers, extensions);

    }

    public Object[] $quarkus$createArray() {
        return new Object[]{};
    }
}
