/*
 * Registers one static supplier bean. It reads the object stored under proxykey53, puts it into a
 * new map under its bean identifier, and passes the map to ArcRecorder.initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        Object[] __stepResults = new Object[3];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = new HashMap();
        final Map beans = (Map) __stepResults[1];
        final Object jacksonConfigSupport = startupContext.getValue("proxykey53");
        beans.put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", jacksonConfigSupport);
        __stepResults[2] = beans;
        __stepResults[0] = new ArcRecorder();
        // Slots 1 and 2 hold one map, so the single entry added above is what
        // initStaticSupplierBeans receives.
        final Map staticBeans = (Map) __stepResults[2];
        final ArcRecorder arcRecorder = (ArcRecorder) __stepResults[0];
        arcRecorder.initStaticSupplierBeans(staticBeans);
    }
}
