/*
 * Registers the static-init synthetic bean for Jackson support. The supplier under proxykey100 is
 * wrapped by ArcRecorder.createFunction and stored under proxykey108. It is then read back into a
 * one-entry map that goes to initStaticSupplierBeans. The step producing proxykey100 must run
 * before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] $quarkus_createArray) {
        ArcRecorder recorder = new ArcRecorder();
        Supplier jacksonSupportSupplier = (Supplier) context.getValue("proxykey100");
        java.util.function.Function jacksonSupportFunction = recorder.createFunction(jacksonSupportSupplier);
        context.putValue("proxykey108", jacksonSupportFunction);
        Map beanCreators = new HashMap();
        Object jacksonSupportCreator = context.getValue("proxykey108");
        beanCreators.put("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da", jacksonSupportCreator);

        // This is the static-init registration; the runtime counterpart calls
        // initRuntimeSupplierBeans instead.
        recorder.initStaticSupplierBeans(beanCreators);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {  };
    }
}
