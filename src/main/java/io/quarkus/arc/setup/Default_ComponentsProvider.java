/*
 * Builds the bean list the container starts from, and creates no bean instance while doing so.
 * Reflection-built beans come from SingletonBean.of, and producer beans come from
 * SingletonBean.produced with a lambda. Synthetic beans come from SingletonBean.synthetic, and
 * their instance is whatever supplier is stored under the given id in ArcRecorder.supplierMap.
 * Each SingletonBean calls its supplier on first lookup and keeps the result. So a synthetic
 * bean's supplier only has to be in the map before that bean is first resolved, not when
 * getComponents runs.
 */
package io.quarkus.arc.setup;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.jackson.runtime.JacksonConfigSupport;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.oidc.runtime.DefaultTenantConfigResolver;
import io.quarkus.oidc.runtime.DefaultTokenStateManager;
import io.quarkus.oidc.runtime.OidcAuthenticationMechanism;
import io.quarkus.oidc.runtime.OidcIdentityProvider;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.runtime.IdentityProviderManagerCreator;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.RouterProducer;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.context.SmallRyeThreadContext;
import io.smallrye.health.AsyncHealthCheckFactory;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.registry.LivenessHealthRegistry;
import io.smallrye.health.registry.ReadinessHealthRegistry;
import io.vertx.core.Vertx;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.enterprise.util.AnnotationLiteral;

import org.eclipse.microprofile.context.ManagedExecutor;

/**
 * The beans of the container: those the synthetic bean tasks supply, and those the handlers look
 * up at request time.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    /**
     * Builds a new list on each call, but the beans cache their instances, so calling it twice
     * would give two separate sets of singletons.
     */
    @Override
    public Components getComponents() {
        // Each synthetic id must equal the key its supplier is stored under, character for
        // character. Otherwise ArcRecorder.supplierMap.get returns null and the first lookup
        // throws a NullPointerException. A null qualifier gives the bean @Default. The two
        // EventLoopGroup beans share a type and differ only by their Boss or Main qualifier, so an
        // injection point needs one of those qualifiers to pick either. The
        // IdentityProviderManager producer builds IdentityProviderManagerCreator by reflection,
        // with its own injections, before calling ipm() on it.
        List<InjectableBean<?>> beans = Arrays.asList(
                SingletonBean.of(RouterProducer.class),
                SingletonBean.of(CurrentVertxRequest.class),
                SingletonBean.synthetic("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", null, Vertx.class),
                SingletonBean.synthetic("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                        BossEventLoopGroup.Literal.INSTANCE, EventLoopGroup.class),
                SingletonBean.synthetic("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                        MainEventLoopGroup.Literal.INSTANCE, EventLoopGroup.class),
                SingletonBean.synthetic("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
                        null, SmallRyeManagedExecutor.class, ManagedExecutor.class),
                SingletonBean.synthetic(
                        "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c",
                        null, BasicAuthenticationMechanism.class, HttpAuthenticationMechanism.class),
                SingletonBean.synthetic("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707",
                        new CommandLineArgumentsLiteral(), String[].class),
                SingletonBean.synthetic("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c",
                        null, TenantConfigBean.class),
                SingletonBean.synthetic("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                        null, JacksonConfigSupport.class),
                SingletonBean.produced(SmallRyeThreadContext.class,
                        () -> new SmallRyeContextPropagationProvider().getAllThreadContext()),
                SingletonBean.of(SmallRyeHealthReporter.class),
                SingletonBean.of(LivenessHealthRegistry.class),
                SingletonBean.of(ReadinessHealthRegistry.class),
                SingletonBean.of(AsyncHealthCheckFactory.class),
                SingletonBean.of(OpenApiDocumentService.class),
                SingletonBean.of(HttpAuthenticator.class),
                SingletonBean.of(HttpAuthorizer.class),
                SingletonBean.of(PathMatchingHttpSecurityPolicy.class),
                SingletonBean.of(AuthorizationController.class),
                SingletonBean.produced(IdentityProviderManager.class,
                        () -> SingletonBean.create(IdentityProviderManagerCreator.class).ipm()),
                SingletonBean.of(OidcAuthenticationMechanism.class),
                SingletonBean.of(OidcIdentityProvider.class),
                SingletonBean.of(DefaultTenantConfigResolver.class),
                SingletonBean.of(DefaultTokenStateManager.class));
        // The container receives only the bean list; the other three collections are empty.
        return new Components(beans, Collections.emptyList(), Collections.emptyList(), Collections.emptyMap());
    }

    private static final class CommandLineArgumentsLiteral extends AnnotationLiteral<CommandLineArguments>
            implements CommandLineArguments {
    }
}
