/*
 * Builds the RESTEasy request handler for Vert.x and then starts the deployment. It needs three
 * values stored by earlier tasks: the Vert.x supplier, the bean container and the worker executor.
 * The tasks behind "proxykey27", "proxykey84" and "proxykey28" must run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.vertx.core.Handler;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

/**
 * Stores the RESTEasy request handler, the handler of the "/" and "/*" routes, under "proxykey94".
 */
public class ResteasyStandaloneBuildStep$boot implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        Object[] __stepResults = new Object[3];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = Config.HttpConfiguration_2;
        __stepResults[2] = Config.ResteasyVertxConfig;
        __stepResults[0] = new ResteasyStandaloneRecorder();
        // The bean container comes from ArcProcessor$generateResources, and the executor is the
        // same value SmallRyeContextPropagationProcessor$build reads.
        final Supplier vertx = (Supplier) startupContext.getValue("proxykey27");
        final BeanContainer beanContainer = (BeanContainer) startupContext.getValue("proxykey84");
        final Executor executor = (Executor) startupContext.getValue("proxykey28");
        final ResteasyStandaloneRecorder ResteasyStandaloneRecorder_0 = (ResteasyStandaloneRecorder) __stepResults[0];
        // Uses the runtime HTTP configuration and the RESTEasy Vert.x config.
        final Handler vertxRequestHandler = ResteasyStandaloneRecorder_0.vertxRequestHandler(vertx, beanContainer, executor,
                (HttpConfiguration) __stepResults[1], (ResteasyVertxConfig) __stepResults[2]);
        startupContext.putValue("proxykey94", vertxRequestHandler);
        // Called after the handler is stored, so the handler is already in the startup context
        // when start runs.
        ResteasyStandaloneRecorder_0.start((ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), false);
    }
}
