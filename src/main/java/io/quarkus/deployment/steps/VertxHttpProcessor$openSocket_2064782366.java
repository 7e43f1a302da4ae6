/*
 * Starts the HTTP server by calling VertxHttpRecorder.startServer with these arguments: the Vert.x
 * supplier from proxykey27, the shutdown context, the build-time and runtime HTTP configuration,
 * launch mode NORMAL, two fixed booleans, a supplier read from proxykey36, and an empty string.
 * Because it reads proxykey27, the Vert.x core task must have run first. Any throwable raised in
 * deploy_0 reaches the caller unchanged through rethrow.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        Object[] __stepResults = new Object[3];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        // The try block covers the whole step so that any throwable, checked or not, passes
        // through deploy_0, which declares no checked exceptions.
        try {
            __stepResults[1] = Config.HttpBuildTimeConfig;
            // This is the same Config.HttpConfiguration_2 object that finalizeRouter receives.
            __stepResults[2] = Config.HttpConfiguration_2;
            __stepResults[0] = new VertxHttpRecorder();
            final Supplier vertx = (Supplier) startupContext.getValue(
                    "proxykey27");
            final ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue(
                    "io.quarkus.runtime.ShutdownContext");
            final Object httpBuildTimeConfig = __stepResults[1];
            final Object httpConfiguration = __stepResults[2];
            final Supplier supplier = (Supplier) startupContext.getValue(
                    "proxykey36");
            final VertxHttpRecorder VertxHttpRecorder_0 = (VertxHttpRecorder) __stepResults[0];
            VertxHttpRecorder_0.startServer(
                    vertx,
                    shutdownContext,
                    (HttpBuildTimeConfig) httpBuildTimeConfig,
                    (HttpConfiguration) httpConfiguration,
                    LaunchMode.valueOf("NORMAL"),
                    false,
                    true,
                    supplier,
                    "");
        } catch (Throwable thrown) {
            // rethrow never returns normally. The throw in front only marks the catch block as
            // ending abruptly, and the original throwable, not a wrapper, reaches the caller of
            // deploy.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
