/*
 * Builds the CORS filter handler from the runtime HTTP config and stores it in the startup context
 * for the router tasks later in ApplicationImpl's order. deploy_0 reads the config root, creates
 * the recorder and keeps the handler it returns.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;
import io.vertx.core.Handler;

/**
 * Stores the CORS filter under "proxykey32".
 */
public class VertxHttpProcessor$cors implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.cors");
        Object[] __stepResults = new Object[2];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        // HttpConfiguration_2 is the runtime HTTP root that Config.readConfig fills; FiltersTest
        // turns CORS on through it.
        __stepResults[1] = Config.HttpConfiguration_2;
        __stepResults[0] = new CORSRecorder();
        final CORSRecorder CORSRecorder_0 = (CORSRecorder) __stepResults[0];
        final Handler corsHandler = CORSRecorder_0.corsHandler((HttpConfiguration) __stepResults[1]);
        startupContext.putValue("proxykey32", corsHandler);
    }
}
