/*
 * Starts the application by creating a fresh StartupContext, reading config, and calling deploy on
 * each startup task in array order. Each task can leave values in the shared context for the tasks
 * after it. On any failure the context is closed before the throwable propagates, and doStop
 * closes the same context. The context field is the only state shared between start and stop.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

/**
 * Runs the static init tasks, then the runtime tasks, in the order the build steps depend on
 * each other. Stopping closes the startup context, which runs every shutdown task.
 */
public class ApplicationImpl extends Application {

    /**
     * doStart creates this anew on each run; calling doStop before any start would throw
     * NullPointerException.
     */
    private StartupContext startupContext;

    @Override
    protected void doStart(String[] args) {
        Timing.staticInitStarted();
        startupContext = new StartupContext();
        // Kept on the context so a task can expose the arguments; SyntheticBeansTest reads them
        // back from the container.
        startupContext.setCommandLineArguments(args);
        // The order matters: the tasks that store handlers, the static route and the CORS filter
        // under keys come before the router tasks that follow them, and opening the socket comes
        // last.
        StartupTask[] tasks = { new LoggingResourceProcessor$setupLoggingRuntimeInit(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms(), new ArcProcessor$generateResources(),
                new JacksonProcessor$pushConfigurationBean(), new BlockingOperationControlBuildStep$blockingOP(),
                new SmallRyeContextPropagationProcessor$buildStatic(),
                new SyntheticBeansProcessor$initStatic1190120725(), new ResteasyStandaloneBuildStep$staticInit(),
                new StaticResourcesProcessor$staticInit(), new ThreadPoolSetup$createExecutor(),
                new VertxCoreProcessor$build_956362597(), new VertxCoreProcessor$eventLoopCount(),
                new VertxProcessor$build609260703(),
                new SmallRyeContextPropagationProcessor$build(), new HttpSecurityProcessor$initBasicAuth(),
                new VertxHttpProcessor$cors(), new OidcBuildStep$setup(), new SyntheticBeansProcessor$initRuntime_975230615(),
                new SmallRyeOpenApiProcessor$handler(), new SwaggerUiProcessor$registerSwaggerUiHandler15822467(),
                new ResteasyStandaloneBuildStep$boot(), new StaticResourcesProcessor$runtimeInit(),
                new VertxHttpProcessor$initializeRouter_94272330(), new VertxHttpProcessor$finalizeRouter400769275(),
                new ShutdownListenerBuildStep$setupShutdown(), new VertxHttpProcessor$openSocket_2064782366() };
        Timing.mainStarted();
        try {
            // Config must be read before the first task because tasks read the static roots in
            // Config. It sits inside the try, so a config failure also gets the failed-start
            // handling.
            Config.readConfig();
            for (StartupTask task : tasks) {
                task.deploy(startupContext);
            }
        } catch (Throwable t) {
            // Catches every Throwable, Errors included. Closing the context runs the shutdown
            // tasks registered by the tasks that completed.
            LoggingSetupRecorder.handleFailedStart();
            startupContext.close();
            // The original throwable is rethrown unchanged, which ServiceStartTest relies on when
            // it looks for a BindException at the end of the cause chain. Precise rethrow lets
            // this compile without a throws clause, since nothing in the try declares a checked
            // exception.
            throw t;
        }
        // Reached only after every task has deployed; a failed start never prints this.
        Timing.printStartupTime(getName(), "1.0.0", "1.11.3.Final", "cdi, oidc, resteasy, resteasy-jackson, security, "
                + "smallrye-context-propagation, smallrye-health, smallrye-openapi, swagger-ui, vertx, vertx-web", "prod", false);
    }

    @Override
    protected void doStop() {
        // Runs the registered shutdown tasks; ServiceStartTest checks that the port refuses
        // connections afterwards.
        startupContext.close();
    }

    @Override
    public String getName() {
        return "startup-service";
    }
}
