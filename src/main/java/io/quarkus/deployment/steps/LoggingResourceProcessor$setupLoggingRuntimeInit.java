/*
 * Calls initializeLogging with the runtime and build-time log config, and uses fresh empty lists
 * for the extra arguments. This task reads no startup-context value, so it can run before any
 * other task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Installs the log handlers. Until then the log records wait, so this task runs first.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        Object[] __stepResults = new Object[4];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = Config.LogConfig;
        __stepResults[2] = Config.LogBuildTimeConfig;
        // A single empty list is passed for all three list parameters, so whatever
        // initializeLogging puts in one shows up in the other two.
        __stepResults[3] = new ArrayList();
        __stepResults[0] = new LoggingSetupRecorder();
        final LoggingSetupRecorder LoggingSetupRecorder_0 = (LoggingSetupRecorder) __stepResults[0];
        // The last argument is null.
        LoggingSetupRecorder_0.initializeLogging((LogConfig) __stepResults[1], (LogBuildTimeConfig) __stepResults[2],
                (List) __stepResults[3], (List) __stepResults[3], (List) __stepResults[3], null);
    }
}
