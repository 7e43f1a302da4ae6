/*
 * Gives ShutdownRecorder a one-listener list, taken from "proxykey111", together with the shutdown
 * config. The task that stores "proxykey111" must run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the graceful shutdown filter that finalizeRouter stored under "proxykey111" to the
 * shutdown recorder, so a stop waits up to quarkus.shutdown.timeout for running requests.
 */
public class ShutdownListenerBuildStep$setupShutdown implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        Object[] __stepResults = new Object[3];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = new ArrayList();
        final List listeners = (List) __stepResults[1];
        // The list holds exactly that one listener.
        listeners.add(startupContext.getValue("proxykey111"));
        __stepResults[2] = Config.ShutdownConfig;
        __stepResults[0] = new ShutdownRecorder();
        final ShutdownRecorder ShutdownRecorder_0 = (ShutdownRecorder) __stepResults[0];
        // The shutdown config is handed over together with the listeners.
        ShutdownRecorder_0.setListeners(listeners, (ShutdownConfig) __stepResults[2]);
    }
}
