/*
 * Builds the Swagger UI request handler and stores it in the startup context under proxykey34. The
 * router setup task reads that key for the /swagger-ui routes, so this task must run first. deploy
 * names the step and gives deploy_0 a two-slot array: the recorder goes in slot 0 and the runtime
 * config in slot 1.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.vertx.core.Handler;

public class SwaggerUiProcessor$registerSwaggerUiHandler15822467 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
        Object[] __stepResults = new Object[2];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = Config.SwaggerUiRuntimeConfig_2;
        __stepResults[0] = new SwaggerUiRecorder();
        final Object runtimeConfig = __stepResults[1];
        final SwaggerUiRecorder recorder = (SwaggerUiRecorder) __stepResults[0];
        // The public path /q/swagger-ui is the framework prefix /q plus the /swagger-ui route that
        // initializeRouter binds to this handler.
        final Handler handler = recorder.handler("META-INF/swagger-ui-files", "/q/swagger-ui", (SwaggerUiRuntimeConfig) runtimeConfig);
        startupContext.putValue("proxykey34", handler);
    }
}
