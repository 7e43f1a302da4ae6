/*
 * Creates the worker executor from the thread pool config and stores it in the startup context for
 * the tasks that follow. The recorder is handed the ShutdownContext already held in the startup
 * context, together with a fixed launch mode.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ExecutorService;

/**
 * Stores the worker thread pool under "proxykey28".
 */
public class ThreadPoolSetup$createExecutor implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        Object[] __stepResults = new Object[2];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = Config.ThreadPoolConfig;
        __stepResults[0] = new ExecutorRecorder();
        final ExecutorRecorder ExecutorRecorder_0 = (ExecutorRecorder) __stepResults[0];
        // The ShutdownContext is looked up by its class name as the key; the launch mode is fixed
        // to NORMAL here rather than read from config.
        final ExecutorService setupRunTime = ExecutorRecorder_0.setupRunTime((ShutdownContext) startupContext.getValue(
                "io.quarkus.runtime.ShutdownContext"), (ThreadPoolConfig) __stepResults[1], LaunchMode.valueOf("NORMAL"));
        startupContext.putValue("proxykey28", setupRunTime);
    }
}
