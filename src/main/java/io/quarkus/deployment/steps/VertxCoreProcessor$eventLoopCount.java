/*
 * Asks the Vert.x core recorder for a supplier of the event loop thread count, built from the
 * Vert.x config, and stores it in the startup context. Because a Supplier is stored rather than a
 * number, the count is worked out only when a later task calls it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.function.Supplier;

/**
 * Stores the supplier of the event loop thread count under "proxykey36" for the socket task.
 */
public class VertxCoreProcessor$eventLoopCount implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        Object[] __stepResults = new Object[2];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = Config.VertxConfiguration;
        __stepResults[0] = new VertxCoreRecorder();
        final VertxCoreRecorder VertxCoreRecorder_0 = (VertxCoreRecorder) __stepResults[0];
        // The supplier is stored without being called. The cast needs readConfig to have filled
        // Config.VertxConfiguration first.
        final Supplier calculateEventLoopThreads = VertxCoreRecorder_0.calculateEventLoopThreads(
                (VertxConfiguration) __stepResults[1]);
        startupContext.putValue("proxykey36", calculateEventLoopThreads);
    }
}
