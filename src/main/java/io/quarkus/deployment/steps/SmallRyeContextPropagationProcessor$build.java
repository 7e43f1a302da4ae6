/*
 * Takes the executor stored under "proxykey28" and configures the runtime context propagation with
 * it. It then builds the managed executor supplier from the same executor and shares it under
 * "proxykey43". The task that stores "proxykey28" must run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

/**
 * Gives the context manager the worker pool from "proxykey28" and stores the managed executor
 * supplier under "proxykey43".
 */
public class SmallRyeContextPropagationProcessor$build implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        Object[] __stepResults = new Object[1];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[0] = new SmallRyeContextPropagationRecorder();
        // Cast to ExecutorService here, while ResteasyStandaloneBuildStep$boot casts the same
        // value to Executor only. So the stored value must be a full ExecutorService.
        final ExecutorService executor = (ExecutorService) startupContext.getValue("proxykey28");
        final SmallRyeContextPropagationRecorder SmallRyeContextPropagationRecorder_0 = (SmallRyeContextPropagationRecorder) __stepResults[0];
        SmallRyeContextPropagationRecorder_0.configureRuntime(executor);
        // Runs after configureRuntime.
        final Supplier initializeManagedExecutor = SmallRyeContextPropagationRecorder_0.initializeManagedExecutor(executor);
        startupContext.putValue("proxykey43", initializeManagedExecutor);
    }
}
