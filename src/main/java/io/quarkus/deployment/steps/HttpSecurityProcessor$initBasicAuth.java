/*
 * Builds the basic authentication supplier from the HTTP build-time config and shares it under
 * "proxykey16".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

import java.util.function.Supplier;

/**
 * Stores the BasicAuthenticationMechanism supplier under "proxykey16".
 */
public class HttpSecurityProcessor$initBasicAuth implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        Object[] __stepResults = new Object[2];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = Config.HttpBuildTimeConfig;
        __stepResults[0] = new HttpSecurityRecorder();
        final HttpSecurityRecorder HttpSecurityRecorder_0 = (HttpSecurityRecorder) __stepResults[0];
        // Returns a Supplier rather than the mechanism, so building the mechanism can wait until
        // the supplier is called.
        final Supplier setupBasicAuth = HttpSecurityRecorder_0.setupBasicAuth((HttpBuildTimeConfig) __stepResults[1]);
        startupContext.putValue("proxykey16", setupBasicAuth);
    }
}
