/*
 * Creates a static resources recorder and stores the Consumer its start method returns in the
 * startup context under a key, for the router tasks that follow it in ApplicationImpl's order. It
 * runs after StaticResourcesProcessor$staticInit in that order.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.function.Consumer;

/**
 * Stores the default route, which serves the known static paths, under "proxykey87".
 */
public class StaticResourcesProcessor$runtimeInit implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        // One slot is enough because this step reads no config root, only the recorder.
        Object[] __stepResults = new Object[1];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[0] = new StaticResourcesRecorder();
        final StaticResourcesRecorder StaticResourcesRecorder_0 = (StaticResourcesRecorder) __stepResults[0];
        final Consumer start = StaticResourcesRecorder_0.start();
        startupContext.putValue("proxykey87", start);
    }
}
