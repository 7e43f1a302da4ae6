/*
 * Starts the service and checks that the beans the startup tasks register in the container are the
 * very objects the recorders supply: the Vert.x instance, the boss and main event loop groups, a
 * working managed executor and the command line arguments. It also checks that the OIDC, Jackson
 * and basic auth beans resolve.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.jackson.runtime.JacksonConfigSupport;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.vertx.core.Vertx;

import javax.enterprise.util.AnnotationLiteral;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.junit.jupiter.api.Test;

class SyntheticBeansTest {

    @Test
    void containerGivesWhatTheStartupTasksSupply() throws Exception {
        Service.start();
        ArcContainer container = Arc.container();
        // assertSame, not equals: the container must hand out the recorder's own Vert.x object.
        assertSame(VertxCoreRecorder.getVertx().get(), container.instance(Vertx.class).get());
        EventLoopGroup boss = container.instance(EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE).get();
        EventLoopGroup main = container.instance(EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE).get();
        // The test expects the suppliers of a new recorder instance to return the same groups that
        // the container's beans hold.
        assertSame(new VertxCoreRecorder().bossSupplier().get(), boss);
        assertSame(new VertxCoreRecorder().mainSupplier().get(), main);
        // The two qualifiers must lead to distinct groups.
        assertNotSame(boss, main);
        // Running a task and getting its result shows that the executor accepts work, not only
        // that the bean exists.
        assertEquals("ran", container.instance(ManagedExecutor.class).get().supplyAsync(() -> "ran").get());
        // These are the a and b that Service.start passes.
        assertArrayEquals(new String[] { "a", "b" }, container.instance(String[].class, new Arguments()).get());
        assertNotNull(container.instance(TenantConfigBean.class).get());
        assertNotNull(container.instance(JacksonConfigSupport.class).get());
        assertNotNull(container.instance(BasicAuthenticationMechanism.class).get());
    }

    static class Arguments extends AnnotationLiteral<CommandLineArguments> implements CommandLineArguments {
    }
}
