/*
 * Configures Vert.x and stores three suppliers in the startup context: Vert.x under proxykey27,
 * and the main and boss event-loop suppliers under proxykey41 and proxykey44. The router setup,
 * socket opening, Vert.x extension and runtime bean tasks shown here all read proxykey27, so this
 * task has to run before them. All three calls go to the single recorder kept in slot 0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxCoreProcessor$build_956362597 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        Object[] __stepResults = new Object[4];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = Config.VertxConfiguration;
        // The customizer list is created empty and nothing is ever added, so configureVertx
        // receives an empty list. Slots 2 and 3 hold the same list object.
        __stepResults[2] = new ArrayList();
        final ArrayList customizers = (ArrayList) __stepResults[2];
        __stepResults[3] = customizers;
        __stepResults[0] = new VertxCoreRecorder();
        final Object vertxConfiguration = __stepResults[1];
        final Object customizers_0 = __stepResults[3];
        final VertxCoreRecorder VertxCoreRecorder_0 = (VertxCoreRecorder) __stepResults[0];
        // The shutdown context is read under its fixed class-name key, and launch mode is fixed to
        // NORMAL.
        final Supplier configureVertx = VertxCoreRecorder_0.configureVertx(
                (VertxConfiguration) vertxConfiguration, LaunchMode.valueOf("NORMAL"), (ShutdownContext) startupContext.getValue(
                "io.quarkus.runtime.ShutdownContext"), (List) customizers_0);
        startupContext.putValue("proxykey27", configureVertx);
        final VertxCoreRecorder VertxCoreRecorder_1 = (VertxCoreRecorder) __stepResults[0];
        final Supplier mainSupplier = VertxCoreRecorder_1.mainSupplier();
        startupContext.putValue("proxykey41", mainSupplier);
        final VertxCoreRecorder VertxCoreRecorder_2 = (VertxCoreRecorder) __stepResults[0];
        final Supplier bossSupplier = VertxCoreRecorder_2.bossSupplier();
        startupContext.putValue("proxykey44", bossSupplier);
    }
}
