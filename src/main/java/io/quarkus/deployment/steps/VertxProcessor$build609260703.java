/*
 * Runs Vert.x extension setup on the Vert.x supplier stored under proxykey27, then passes the same
 * supplier to forceStart and stores the resulting RuntimeValue under proxykey79. configureVertx
 * also receives launch mode NORMAL, the shutdown context from the startup context, and two maps,
 * configured beans and extensions. Both maps are created empty and stay empty.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        Object[] __stepResults = new Object[5];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        // Slots 1 and 2 hold the configured-beans map, and slots 3 and 4 hold the extensions map.
        // Each pair refers to one object, so the maps passed below are these empty ones.
        __stepResults[1] = new HashMap();
        final HashMap configuredBeans = (HashMap) __stepResults[1];
        __stepResults[2] = configuredBeans;
        __stepResults[3] = new HashMap();
        final HashMap extensions = (HashMap) __stepResults[3];
        __stepResults[4] = extensions;
        __stepResults[0] = new VertxRecorder();
        final Supplier vertx = (Supplier) startupContext.getValue("proxykey27");
        final Object configuredBeans_0 = __stepResults[2];
        final ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue(
                "io.quarkus.runtime.ShutdownContext");
        final Object extensions_0 = __stepResults[4];
        final VertxRecorder VertxRecorder_0 = (VertxRecorder) __stepResults[0];
        VertxRecorder_0.configureVertx(vertx, (Map) configuredBeans_0, LaunchMode.valueOf("NORMAL"), shutdownContext,
                (Map) extensions_0);
        // proxykey27 is read once per call. Nothing is stored under it in between, so
        // configureVertx and forceStart receive the same supplier that the Vert.x core task
        // stored.
        final Supplier vertx_0 = (Supplier) startupContext.getValue("proxykey27");
        final VertxRecorder VertxRecorder_1 = (VertxRecorder) __stepResults[0];
        final RuntimeValue forceStart = VertxRecorder_1.forceStart(vertx_0);
        startupContext.putValue("proxykey79", forceStart);
    }
}
