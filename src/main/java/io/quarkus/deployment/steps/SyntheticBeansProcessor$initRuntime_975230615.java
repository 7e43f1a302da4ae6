/*
 * Gathers objects that earlier startup tasks stored in the startup context into a map keyed by
 * bean identifier strings, then passes the map to ArcRecorder.initRuntimeSupplierBeans. Every
 * value is read from the context, so this task must run after the tasks that stored them. One of
 * those is the Vert.x core step, which stores proxykey27, proxykey41 and proxykey44. Slots 1 and 2
 * of the results array refer to the same map, and slot 0 holds the recorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        Object[] __stepResults = new Object[3];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = new HashMap();
        final Map beans = (Map) __stepResults[1];
        // The boss and main event-loop entries (proxykey44 here, proxykey41 below) and the Vert.x
        // entry (proxykey27) hold the Supplier objects stored by VertxCoreProcessor build, not the
        // objects those suppliers produce.
        final Object bossEventLoopGroup = startupContext.getValue("proxykey44");
        beans.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", bossEventLoopGroup);
        final Object vertx = startupContext.getValue("proxykey27");
        beans.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertx);
        final Object managedExecutor = startupContext.getValue("proxykey43");
        beans.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", managedExecutor);
        final Object basicAuthenticationMechanism = startupContext
                .getValue("proxykey16");
        beans.put(
                "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
                basicAuthenticationMechanism);
        // Unlike the other entries, this value is read under a fixed StartupContext key rather
        // than a proxykey.
        final Object rawCommandLineArgs = startupContext.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        beans.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", rawCommandLineArgs);
        final Object mainEventLoopGroup = startupContext.getValue("proxykey41");
        beans.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", mainEventLoopGroup);
        final Object tenantConfigBean = startupContext.getValue("proxykey50");
        beans.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", tenantConfigBean);
        __stepResults[2] = beans;
        __stepResults[0] = new ArcRecorder();
        // runtimeBeans is the same map filled above, so all seven entries reach
        // initRuntimeSupplierBeans.
        final Map runtimeBeans = (Map) __stepResults[2];
        final ArcRecorder arcRecorder = (ArcRecorder) __stepResults[0];
        arcRecorder.initRuntimeSupplierBeans(runtimeBeans);
    }
}
