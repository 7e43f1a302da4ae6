/*
 * Sets up a RESTEasy deployment under the configured HTTP root path. It starts from a new
 * ResteasyDeploymentImpl with nothing else set on it before staticInit receives it. The task reads
 * no startup-context value.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;

import org.jboss.resteasy.core.ResteasyDeploymentImpl;
import org.jboss.resteasy.spi.ResteasyDeployment;

/**
 * Starts a RESTEasy deployment at the HTTP root path. The application has no resource class of
 * its own, so every request it gets answers 404.
 */
public class ResteasyStandaloneBuildStep$staticInit implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        Object[] __stepResults = new Object[3];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = new ResteasyDeploymentImpl();
        __stepResults[2] = Config.HttpBuildTimeConfig;
        __stepResults[0] = new ResteasyStandaloneRecorder();
        final ResteasyStandaloneRecorder ResteasyStandaloneRecorder_0 = (ResteasyStandaloneRecorder) __stepResults[0];
        // Only rootPath from the build-time config is used.
        ResteasyStandaloneRecorder_0.staticInit((ResteasyDeployment) __stepResults[1], ((HttpBuildTimeConfig) __stepResults[2]).rootPath);
    }
}
