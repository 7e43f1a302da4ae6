/*
 * Creates two routers from the Vert.x supplier, stores them under proxykey96 and proxykey97, and
 * registers each non-application route on both. Each path is added twice. On the proxykey97 router
 * it gets its real handler. On the proxykey96 router it gets a fresh handler from
 * getNonApplicationRedirectHandler, which is stored under its own proxykey and read straight back.
 * finalizeRouter later mounts the proxykey97 router under /q and completes the proxykey96 router.
 * So this task runs after the Vert.x core and Swagger UI tasks and before finalizeRouter. Every
 * call goes to the one recorder in slot 0 of the 31-slot array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_94272330 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        Object[] __stepResults = new Object[31];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[0] = new VertxHttpRecorder();
        final Supplier vertx = (Supplier) startupContext.getValue(
                "proxykey27");
        final VertxHttpRecorder VertxHttpRecorder_0 = (VertxHttpRecorder) __stepResults[0];
        // initializeRouter is called twice with the same Vert.x supplier and gives two separate
        // RuntimeValue routers. The first is stored under proxykey96 and the second under
        // proxykey97. Every later addRoute picks its target router by reading one of these two
        // keys back.
        final RuntimeValue initializeRouter = VertxHttpRecorder_0.initializeRouter(vertx);
        startupContext.putValue("proxykey96", initializeRouter);
        final Supplier vertx_2 = (Supplier) startupContext.getValue("proxykey27");
        final VertxHttpRecorder VertxHttpRecorder_1 = (VertxHttpRecorder) __stepResults[0];
        final RuntimeValue initializeRouter_0 = VertxHttpRecorder_1.initializeRouter(vertx_2);
        startupContext.putValue("proxykey97", initializeRouter_0);
        final VertxHttpRecorder VertxHttpRecorder_2 = (VertxHttpRecorder) __stepResults[0];
        // Runs once, before any getNonApplicationRedirectHandler call below. It receives the
        // framework prefix /q, which finalizeRouter also uses when mounting the proxykey97 router,
        // and the root path /.
        VertxHttpRecorder_2.setNonApplicationRedirectHandler("/q", "/");
        // The BasicRoute is passed to addRoute as a Function. The same route object is used for
        // both the framework route and its redirect, so the path set on it applies to both
        // routers.
        __stepResults[1] = new BasicRoute();
        final BasicRoute BasicRoute_0 = (BasicRoute) __stepResults[1];
        BasicRoute_0.setPath("/swagger");
        __stepResults[2] = BasicRoute_0;
        final RuntimeValue RuntimeValue_0 = (RuntimeValue) startupContext.getValue(
                "proxykey97");
        final Function Function_1 = (Function) __stepResults[2];
        final Handler Handler_3 = (Handler) startupContext.getValue(
                "proxykey24");
        final VertxHttpRecorder VertxHttpRecorder_3 = (VertxHttpRecorder) __stepResults[0];
        // /swagger is bound on the framework router to the handler read from proxykey24, as a
        // BLOCKING handler.
        VertxHttpRecorder_3.addRoute(RuntimeValue_0, Function_1, Handler_3,
                HandlerType.valueOf("BLOCKING"));
        final VertxHttpRecorder VertxHttpRecorder_4 = (VertxHttpRecorder) __stepResults[0];
        // A new redirect handler is requested for each path and stored under its own key:
        // proxykey99 here, then proxykey102 through proxykey108. It is read back at once for the
        // matching addRoute on the proxykey96 router. Each redirect route keeps the handler type
        // of its framework route, BLOCKING in this case.
        final Handler nonApplicationRedirectHandler = VertxHttpRecorder_4.getNonApplicationRedirectHandler();
        startupContext.putValue("proxykey99", nonApplicationRedirectHandler);
        final RuntimeValue RuntimeValue_4 = (RuntimeValue) startupContext.getValue(
                "proxykey96");
        final Function Function_5 = (Function) __stepResults[2];
        final Handler Handler_6 = (Handler) startupContext.getValue(
                "proxykey99");
        final VertxHttpRecorder VertxHttpRecorder_5 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_5.addRoute(
                RuntimeValue_4,
                Function_5,
                Handler_6,
                HandlerType.valueOf("BLOCKING"));
        __stepResults[3] = new BasicRoute();
        final BasicRoute BasicRoute_2 = (BasicRoute) __stepResults[3];
        BasicRoute_2.setPath("/swagger-ui");
        __stepResults[4] = BasicRoute_2;
        final RuntimeValue RuntimeValue_7 = (RuntimeValue) startupContext.getValue(
                "proxykey97");
        final Function Function_6 = (Function) __stepResults[4];
        final Handler Handler_7 = (Handler) startupContext.getValue(
                "proxykey34");
        final VertxHttpRecorder VertxHttpRecorder_6 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_6.addRoute(RuntimeValue_7, Function_6, Handler_7,
                HandlerType.valueOf("NORMAL"));
        final VertxHttpRecorder VertxHttpRecorder_7 = (VertxHttpRecorder) __stepResults[0];
        // The redirect for /swagger-ui is stored under proxykey102 and uses NORMAL to match its
        // framework route.
        final Handler nonApplicationRedirectHandler_2 = VertxHttpRecorder_7.getNonApplicationRedirectHandler();
        startupContext.putValue("proxykey102", nonApplicationRedirectHandler_2);
        final RuntimeValue RuntimeValue_11 = (RuntimeValue) startupContext.getValue(
                "proxykey96");
        final Function Function_12 = (Function) __stepResults[4];
        final Handler Handler_13 = (Handler) startupContext.getValue(
                "proxykey102");
        final VertxHttpRecorder VertxHttpRecorder_8 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_8.addRoute(
                RuntimeValue_11,
                Function_12,
                Handler_13,
                HandlerType.valueOf("NORMAL"));
        __stepResults[5] = new BasicRoute();
        final BasicRoute BasicRoute_4 = (BasicRoute) __stepResults[5];
        // The wildcard form binds paths below /swagger-ui to the same handler object read again
        // from proxykey34. Its redirect on the proxykey96 router is another new handler, stored
        // under proxykey103.
        BasicRoute_4.setPath("/swagger-ui/*");
        __stepResults[6] = BasicRoute_4;
        final RuntimeValue RuntimeValue_14 = (RuntimeValue) startupContext.getValue(
                "proxykey97");
        final Function Function_15 = (Function) __stepResults[6];
        final Handler Handler_15 = (Handler) startupContext.getValue(
                "proxykey34");
        final VertxHttpRecorder VertxHttpRecorder_9 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_9.addRoute(
                RuntimeValue_14,
                Function_15,
                Handler_15,
                HandlerType.valueOf("NORMAL"));
        final VertxHttpRecorder VertxHttpRecorder_10 = (VertxHttpRecorder) __stepResults[0];
        final Handler nonApplicationRedirectHandler_1 = VertxHttpRecorder_10.getNonApplicationRedirectHandler();
        startupContext.putValue("proxykey103", nonApplicationRedirectHandler_1);
        final RuntimeValue RuntimeValue_18 = (RuntimeValue) startupContext.getValue(
                "proxykey96");
        final Function Function_19 = (Function) __stepResults[6];
        final Handler Handler_20 = (Handler) startupContext.getValue(
                "proxykey103");
        final VertxHttpRecorder VertxHttpRecorder_11 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_11.addRoute(
                RuntimeValue_18,
                Function_19,
                Handler_20,
                HandlerType.valueOf("NORMAL"));
        __stepResults[7] = new BasicRoute();
        final BasicRoute BasicRoute_6 = (BasicRoute) __stepResults[7];
        // The health paths use handler objects created right here rather than read from the
        // context. Slots 9 and 10 hold the same SmallRyeHealthHandler, and each later health path
        // has a matching pair of slots.
        BasicRoute_6.setPath("/health");
        __stepResults[8] = BasicRoute_6;
        __stepResults[9] = new SmallRyeHealthHandler();
        __stepResults[10] = __stepResults[9];
        final RuntimeValue RuntimeValue_21 = (RuntimeValue) startupContext.getValue(
                "proxykey97");
        final Function Function_22 = (Function) __stepResults[8];
        final Handler Handler_23 = (Handler) __stepResults[10];
        final VertxHttpRecorder VertxHttpRecorder_12 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_12.addRoute(
                RuntimeValue_21,
                Function_22,
                Handler_23,
                HandlerType.valueOf("BLOCKING"));
        final VertxHttpRecorder VertxHttpRecorder_13 = (VertxHttpRecorder) __stepResults[0];
        // The /health redirect is stored under proxykey104 and kept BLOCKING to match the
        // framework route.
        final Handler nonApplicationRedirectHandler_0 = VertxHttpRecorder_13.getNonApplicationRedirectHandler();
        startupContext.putValue("proxykey104", nonApplicationRedirectHandler_0);
        final RuntimeValue RuntimeValue_24 = (RuntimeValue) startupContext.getValue(
                "proxykey96");
        final Function Function_25 = (Function) __stepResults[8];
        final Handler Handler_26 = (Handler) startupContext.getValue(
                "proxykey104");
        final VertxHttpRecorder VertxHttpRecorder_14 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_14.addRoute(
                RuntimeValue_24,
                Function_25,
                Handler_26,
                HandlerType.valueOf("BLOCKING"));
        __stepResults[11] = new BasicRoute();
        final BasicRoute BasicRoute_8 = (BasicRoute) __stepResults[11];
        // /health/live uses a new SmallRyeLivenessHandler in slots 13 and 14. Its redirect on the
        // proxykey96 router is stored under proxykey105.
        BasicRoute_8.setPath("/health/live");
        __stepResults[12] = BasicRoute_8;
        __stepResults[13] = new SmallRyeLivenessHandler();
        __stepResults[14] = __stepResults[13];
        final RuntimeValue RuntimeValue_28 = (RuntimeValue) startupContext.getValue(
                "proxykey97");
        final Function Function_29 = (Function) __stepResults[12];
        final Handler Handler_30 = (Handler) __stepResults[14];
        final VertxHttpRecorder VertxHttpRecorder_15 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_15.addRoute(
                RuntimeValue_28,
                Function_29,
                Handler_30,
                HandlerType.valueOf("BLOCKING"));
        final VertxHttpRecorder VertxHttpRecorder_16 = (VertxHttpRecorder) __stepResults[0];
        final Handler nonApplicationRedirectHandler_4 = VertxHttpRecorder_16.getNonApplicationRedirectHandler();
        startupContext.putValue("proxykey105", nonApplicationRedirectHandler_4);
        final RuntimeValue RuntimeValue_31 = (RuntimeValue) startupContext.getValue(
                "proxykey96");
        final Function Function_32 = (Function) __stepResults[12];
        final Handler Handler_33 = (Handler) startupContext.getValue(
                "proxykey105");
        final VertxHttpRecorder VertxHttpRecorder_17 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_17.addRoute(
                RuntimeValue_31,
                Function_32,
                Handler_33,
                HandlerType.valueOf("BLOCKING"));
        __stepResults[15] = new BasicRoute();
        final BasicRoute BasicRoute_10 = (BasicRoute) __stepResults[15];
        // /health/ready uses a new SmallRyeReadinessHandler in slots 17 and 18. Its redirect is
        // stored under proxykey106.
        BasicRoute_10.setPath("/health/ready");
        __stepResults[16] = BasicRoute_10;
        __stepResults[17] = new SmallRyeReadinessHandler();
        __stepResults[18] = __stepResults[17];
        final RuntimeValue RuntimeValue_35 = (RuntimeValue) startupContext.getValue(
                "proxykey97");
        final Function Function_36 = (Function) __stepResults[16];
        final Handler Handler_37 = (Handler) __stepResults[18];
        final VertxHttpRecorder VertxHttpRecorder_18 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_18.addRoute(
                RuntimeValue_35,
                Function_36,
                Handler_37,
                HandlerType.valueOf("BLOCKING"));
        final VertxHttpRecorder VertxHttpRecorder_19 = (VertxHttpRecorder) __stepResults[0];
        final Handler nonApplicationRedirectHandler_3 = VertxHttpRecorder_19.getNonApplicationRedirectHandler();
        startupContext.putValue("proxykey106", nonApplicationRedirectHandler_3);
        final RuntimeValue RuntimeValue_38 = (RuntimeValue) startupContext.getValue(
                "proxykey96");
        final Function Function_39 = (Function) __stepResults[16];
        final Handler Handler_40 = (Handler) startupContext.getValue(
                "proxykey106");
        final VertxHttpRecorder VertxHttpRecorder_20 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_20.addRoute(
                RuntimeValue_38,
                Function_39,
                Handler_40,
                HandlerType.valueOf("BLOCKING"));
        __stepResults[19] = new BasicRoute();
        final BasicRoute BasicRoute_12 = (BasicRoute) __stepResults[19];
        // /health/group uses a new SmallRyeHealthGroupHandler in slots 21 and 22. Its redirect is
        // stored under proxykey107.
        BasicRoute_12.setPath("/health/group");
        __stepResults[20] = BasicRoute_12;
        __stepResults[21] = new SmallRyeHealthGroupHandler();
        __stepResults[22] = __stepResults[21];
        final RuntimeValue RuntimeValue_42 = (RuntimeValue) startupContext.getValue(
                "proxykey97");
        final Function Function_43 = (Function) __stepResults[20];
        final Handler Handler_44 = (Handler) __stepResults[22];
        final VertxHttpRecorder VertxHttpRecorder_21 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_21.addRoute(
                RuntimeValue_42,
                Function_43,
                Handler_44,
                HandlerType.valueOf("BLOCKING"));
        final VertxHttpRecorder VertxHttpRecorder_22 = (VertxHttpRecorder) __stepResults[0];
        final Handler nonApplicationRedirectHandler_5 = VertxHttpRecorder_22.getNonApplicationRedirectHandler();
        startupContext.putValue("proxykey107", nonApplicationRedirectHandler_5);
        final RuntimeValue RuntimeValue_45 = (RuntimeValue) startupContext.getValue(
                "proxykey96");
        final Function Function_46 = (Function) __stepResults[20];
        final Handler Handler_47 = (Handler) startupContext.getValue(
                "proxykey107");
        final VertxHttpRecorder VertxHttpRecorder_23 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_23.addRoute(
                RuntimeValue_45,
                Function_46,
                Handler_47,
                HandlerType.valueOf("BLOCKING"));
        __stepResults[23] = new BasicRoute();
        final BasicRoute BasicRoute_14 = (BasicRoute) __stepResults[23];
        // /health/well uses a new SmallRyeWellnessHandler in slots 25 and 26. Its redirect is
        // stored under proxykey108, the last of the redirect keys.
        BasicRoute_14.setPath("/health/well");
        __stepResults[24] = BasicRoute_14;
        __stepResults[25] = new SmallRyeWellnessHandler();
        __stepResults[26] = __stepResults[25];
        final RuntimeValue RuntimeValue_49 = (RuntimeValue) startupContext.getValue(
                "proxykey97");
        final Function Function_50 = (Function) __stepResults[24];
        final Handler Handler_51 = (Handler) __stepResults[26];
        final VertxHttpRecorder VertxHttpRecorder_24 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_24.addRoute(
                RuntimeValue_49,
                Function_50,
                Handler_51,
                HandlerType.valueOf("BLOCKING"));
        final VertxHttpRecorder VertxHttpRecorder_25 = (VertxHttpRecorder) __stepResults[0];
        final Handler nonApplicationRedirectHandler_6 = VertxHttpRecorder_25.getNonApplicationRedirectHandler();
        startupContext.putValue("proxykey108", nonApplicationRedirectHandler_6);
        final RuntimeValue RuntimeValue_52 = (RuntimeValue) startupContext.getValue(
                "proxykey96");
        final Function Function_53 = (Function) __stepResults[24];
        final Handler Handler_54 = (Handler) startupContext.getValue(
                "proxykey108");
        final VertxHttpRecorder VertxHttpRecorder_26 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_26.addRoute(
                RuntimeValue_52,
                Function_53,
                Handler_54,
                HandlerType.valueOf("BLOCKING"));
        __stepResults[27] = new BasicRoute();
        final BasicRoute BasicRoute_16 = (BasicRoute) __stepResults[27];
        BasicRoute_16.setPath("/");
        // In Vert.x a route with a higher order value is matched later. Order 10001 therefore
        // places these catch-all routes after routes on this router with lower order values.
        BasicRoute_16.setOrder(10001);
        __stepResults[28] = BasicRoute_16;
        final RuntimeValue RuntimeValue_55 = (RuntimeValue) startupContext.getValue(
                "proxykey96");
        final Function Function_56 = (Function) __stepResults[28];
        final Handler Handler_56 = (Handler) startupContext.getValue(
                "proxykey94");
        final VertxHttpRecorder VertxHttpRecorder_27 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_27.addRoute(RuntimeValue_55, Function_56, Handler_56,
                HandlerType.valueOf("NORMAL"));
        __stepResults[29] = new BasicRoute();
        final BasicRoute BasicRoute_18 = (BasicRoute) __stepResults[29];
        BasicRoute_18.setPath("/*");
        BasicRoute_18.setOrder(10001);
        __stepResults[30] = BasicRoute_18;
        final RuntimeValue RuntimeValue_58 = (RuntimeValue) startupContext.getValue(
                "proxykey96");
        final Function Function_59 = (Function) __stepResults[30];
        final Handler Handler_59 = (Handler) startupContext.getValue(
                "proxykey94");
        final VertxHttpRecorder VertxHttpRecorder_28 = (VertxHttpRecorder) __stepResults[0];
        VertxHttpRecorder_28.addRoute(RuntimeValue_58, Function_59, Handler_59,
                HandlerType.valueOf("NORMAL"));
    }
}
