/*
 * Builds the map of named HTTP security policies and creates the authentication and
 * permission-check handlers from one recorder. It stores the handlers and the permission listener
 * in the startup context. ArcProcessor$generateResources reads the listener under "proxykey85", so
 * this task must run first. The policies only reach PathMatchingHttpSecurityPolicy once that
 * listener is called with the bean container.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainerListener;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.PolicyConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.RolesAllowedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;
import io.vertx.core.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the authentication filter under "proxykey55", the authorization filter under
 * "proxykey56" and, under "proxykey85", the bean container listener that hands the
 * quarkus.http.auth permissions and the named policies to PathMatchingHttpSecurityPolicy.
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        Object[] __stepResults = new Object[3];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = Config.HttpBuildTimeConfig;
        final HttpBuildTimeConfig httpBuildTimeConfig = (HttpBuildTimeConfig) __stepResults[1];
        __stepResults[2] = new HashMap();
        final Map policies = (Map) __stepResults[2];
        // The three built-in policies are inserted before the configured role policies.
        policies.put("deny", new SupplierImpl(new DenySecurityPolicy()));
        policies.put("permit", new SupplierImpl(new PermitSecurityPolicy()));
        policies.put("authenticated", new SupplierImpl(new AuthenticatedHttpSecurityPolicy()));
        // Role policies are put after the built-ins, so a role policy named "deny" overwrites the
        // built-in deny policy in the HashMap. Each role policy's rolesAllowed is handed to its
        // own RolesAllowedHttpSecurityPolicy.
        for (Map.Entry<String, PolicyConfig> rolePolicy : httpBuildTimeConfig.auth.rolePolicy.entrySet()) {
            policies.put(rolePolicy.getKey(), new SupplierImpl(new RolesAllowedHttpSecurityPolicy(rolePolicy.getValue().rolesAllowed)));
        }
        __stepResults[0] = new HttpSecurityRecorder();
        final HttpSecurityRecorder HttpSecurityRecorder_0 = (HttpSecurityRecorder) __stepResults[0];
        // The proactive flag from quarkus.http.auth is the only setting passed to the
        // authentication handler.
        final Handler authenticationMechanismHandler = HttpSecurityRecorder_0.authenticationMechanismHandler(
                httpBuildTimeConfig.auth.proactive);
        startupContext.putValue("proxykey55", authenticationMechanismHandler);
        final Handler permissionCheckHandler = HttpSecurityRecorder_0.permissionCheckHandler();
        startupContext.putValue("proxykey56", permissionCheckHandler);
        final BeanContainerListener initPermissions = HttpSecurityRecorder_0.initPermissions(httpBuildTimeConfig, policies);
        startupContext.putValue("proxykey85", initPermissions);
    }
}
