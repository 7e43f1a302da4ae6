/*
 * Builds the OIDC setup supplier from the OIDC and TLS config and the shared Vert.x supplier. The
 * task that stores "proxykey27" must run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

/**
 * Stores the TenantConfigBean supplier under "proxykey50". It needs the Vert.x supplier from
 * "proxykey27".
 */
public class OidcBuildStep$setup implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.setup");
        Object[] __stepResults = new Object[3];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = Config.OidcConfig;
        __stepResults[2] = Config.TlsConfig;
        __stepResults[0] = new OidcRecorder();
        // Passes the Supplier itself, not a Vert.x instance, so OidcRecorder gets the Vert.x
        // object only when it calls the supplier.
        final Supplier vertx = (Supplier) startupContext.getValue("proxykey27");
        final OidcRecorder OidcRecorder_0 = (OidcRecorder) __stepResults[0];
        final Supplier setup = OidcRecorder_0.setup((OidcConfig) __stepResults[1], vertx, (TlsConfig) __stepResults[2]);
        // Shares the returned supplier so it can be handed on as the TenantConfigBean source.
        startupContext.putValue("proxykey50", setup);
    }
}
