/*
 * Turns the Jackson build-time config into a JacksonConfigSupport supplier and shares it under
 * "proxykey53".
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

/**
 * Stores the JacksonConfigSupport supplier under "proxykey53" for the static synthetic bean task.
 */
public class JacksonProcessor$pushConfigurationBean implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("JacksonProcessor.pushConfigurationBean");
        Object[] __stepResults = new Object[2];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = Config.JacksonBuildTimeConfig;
        __stepResults[0] = new JacksonRecorder();
        final JacksonRecorder JacksonRecorder_0 = (JacksonRecorder) __stepResults[0];
        // Only the supplier is stored here; it is passed on as an object, not called.
        final Supplier jacksonConfigSupport = JacksonRecorder_0.jacksonConfigSupport((JacksonBuildTimeConfig) __stepResults[1]);
        startupContext.putValue("proxykey53", jacksonConfigSupport);
    }
}
