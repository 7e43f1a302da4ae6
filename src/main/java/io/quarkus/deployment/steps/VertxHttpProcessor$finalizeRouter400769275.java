/*
 * Completes HTTP routing in four stages. It creates a graceful-shutdown filter, then mounts the
 * router stored under proxykey97 into the one under proxykey96 at the /q prefix. Next it builds a
 * list of three prioritized filters. Finally it passes that list, the Vert.x supplier,
 * configuration objects and other context values to VertxHttpRecorder.finalizeRouter. It depends
 * on initializeRouter having stored both routers and on the Vert.x core step having stored
 * proxykey27. Every recorder call uses the one instance in slot 0 of the twelve-slot results
 * array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter400769275 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        Object[] __stepResults = new Object[12];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[0] = new VertxHttpRecorder();
        final VertxHttpRecorder VertxHttpRecorder_0 = (VertxHttpRecorder) __stepResults[0];
        final GracefulShutdownFilter createGracefulShutdownHandler = VertxHttpRecorder_0.createGracefulShutdownHandler();
        // The filter is stored under proxykey111 and read back from there for the final
        // finalizeRouter call, so that call receives this same instance.
        startupContext.putValue("proxykey111", createGracefulShutdownHandler);
        final RuntimeValue RuntimeValue_0 = (RuntimeValue) startupContext.getValue(
                "proxykey96");
        final RuntimeValue RuntimeValue_1 = (RuntimeValue) startupContext.getValue(
                "proxykey97");
        final VertxHttpRecorder VertxHttpRecorder_1 = (VertxHttpRecorder) __stepResults[0];
        // Both routers come from initializeRouter. The /q prefix matches the one initializeRouter
        // gives to setNonApplicationRedirectHandler.
        VertxHttpRecorder_1.mountFrameworkRouter(RuntimeValue_0, RuntimeValue_1, "/q");
        __stepResults[7] = new ArrayList();
        final Collection filters = (Collection) __stepResults[7];
        // Each SimpleFilter wraps a handler read from the context with a fixed priority:
        // proxykey32 at 300, proxykey55 at 200 and proxykey56 at 100.
        __stepResults[1] = new Filters.SimpleFilter();
        final Filters.SimpleFilter SimpleFilter_0 = (Filters.SimpleFilter) __stepResults[1];
        final Handler Handler_0 = (Handler) startupContext.getValue(
                "proxykey32");
        SimpleFilter_0.setHandler(Handler_0);
        SimpleFilter_0.setPriority(300);
        __stepResults[2] = SimpleFilter_0;
        __stepResults[3] = new Filters.SimpleFilter();
        final Filters.SimpleFilter SimpleFilter_4 = (Filters.SimpleFilter) __stepResults[3];
        final Handler Handler_6 = (Handler) startupContext.getValue(
                "proxykey55");
        SimpleFilter_4.setHandler(Handler_6);
        SimpleFilter_4.setPriority(200);
        __stepResults[4] = SimpleFilter_4;
        __stepResults[5] = new Filters.SimpleFilter();
        final Filters.SimpleFilter SimpleFilter_6 = (Filters.SimpleFilter) __stepResults[5];
        final Handler Handler_8 = (Handler) startupContext.getValue(
                "proxykey56");
        SimpleFilter_6.setHandler(Handler_8);
        SimpleFilter_6.setPriority(100);
        __stepResults[6] = SimpleFilter_6;
        final Filters.SimpleFilter SimpleFilter_2 = (Filters.SimpleFilter) __stepResults[2];
        // The filters are appended in the order 300, 200, 100, so the list runs from highest to
        // lowest priority.
        filters.add(SimpleFilter_2);
        final Filters.SimpleFilter SimpleFilter_5 = (Filters.SimpleFilter) __stepResults[4];
        filters.add(SimpleFilter_5);
        final Filters.SimpleFilter SimpleFilter_7 = (Filters.SimpleFilter) __stepResults[6];
        filters.add(SimpleFilter_7);
        // Slots 7 and 8 hold the same list, so handlers_0 below is this list of three filters.
        __stepResults[8] = filters;
        // The HTTP configuration in slot 10 is Config.HttpConfiguration_2, the same object
        // openSocket passes to startServer.
        __stepResults[9] = Config.LiveReloadConfig;
        __stepResults[10] = Config.HttpConfiguration_2;
        __stepResults[11] = Config.ShutdownConfig;
        final BeanContainer BeanContainer_0 = (BeanContainer) startupContext.getValue(
                "proxykey84");
        final Consumer Consumer_0 = (Consumer) startupContext.getValue(
                "proxykey87");
        final Object handlers_0 = __stepResults[8];
        final Supplier Supplier_0 = (Supplier) startupContext.getValue(
                "proxykey27");
        final Object LiveReloadConfig_0 = __stepResults[9];
        // Reads proxykey96 again, so the router finalized here is the one that just received the
        // mounted proxykey97 router.
        final RuntimeValue RuntimeValue_8 = (RuntimeValue) startupContext
                .getValue("proxykey96");
        final VertxHttpRecorder VertxHttpRecorder_2 = (VertxHttpRecorder) __stepResults[0];
        final Object HttpConfiguration_0 = __stepResults[10];
        final Object gracefulShutdownFilter = startupContext.getValue(
                "proxykey111");
        final Object ShutdownConfig_0 = __stepResults[11];
        final Executor executor_0 = (Executor) startupContext.getValue(
                "proxykey28");
        // The root path "/" and launch mode NORMAL are fixed arguments, and the graceful-shutdown
        // filter is the instance created at the start of deploy_0.
        VertxHttpRecorder_2.finalizeRouter(
                BeanContainer_0,
                Consumer_0,
                (List) handlers_0,
                Supplier_0,
                (LiveReloadConfig) LiveReloadConfig_0,
                RuntimeValue_8, "/",
                LaunchMode.valueOf("NORMAL"),
                false,
                null,
                (HttpConfiguration) HttpConfiguration_0,
                (GracefulShutdownFilter) gracefulShutdownFilter,
                (ShutdownConfig) ShutdownConfig_0,
                executor_0);
    }
}
