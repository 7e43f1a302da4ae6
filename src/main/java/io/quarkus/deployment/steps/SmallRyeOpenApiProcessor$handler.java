/*
 * Builds the HTTP handler for the OpenAPI document from the runtime OpenAPI config and leaves it
 * in the startup context under a key, so a task later in the startup order can fetch it. deploy
 * records the step name on the context, then hands deploy_0 a fresh two-slot result array that
 * only this call uses.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.vertx.core.Handler;

/**
 * Stores the OpenAPI document handler under "proxykey24", the handler of the "/swagger" route.
 */
public class SmallRyeOpenApiProcessor$handler implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        Object[] __stepResults = new Object[2];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        // Config.OpenApiRuntimeConfig is set by Config.readConfig, which ApplicationImpl runs
        // before any task; read before that, this slot would hold null.
        __stepResults[1] = Config.OpenApiRuntimeConfig;
        __stepResults[0] = new OpenApiRecorder();
        final OpenApiRecorder OpenApiRecorder_0 = (OpenApiRecorder) __stepResults[0];
        final Handler handler = OpenApiRecorder_0.handler((OpenApiRuntimeConfig) __stepResults[1]);
        startupContext.putValue("proxykey24", handler);
    }
}
