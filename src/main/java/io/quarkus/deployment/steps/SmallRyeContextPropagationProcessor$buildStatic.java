/*
 * Collects every ThreadContextProvider and ContextManagerExtension found through ServiceLoader and
 * gives both lists to configureStaticInit. The task reads no startup-context value.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

/**
 * Builds the context manager from the thread context providers and extensions on the class path.
 */
public class SmallRyeContextPropagationProcessor$buildStatic implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        Object[] __stepResults = new Object[3];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = new ArrayList();
        final List providers = (List) __stepResults[1];
        // ServiceLoader.load(Class) searches with the thread context class loader and adds
        // providers in discovery order. An empty class path result gives an empty list, not an
        // error.
        ServiceLoader.load(ThreadContextProvider.class).forEach(providers::add);
        __stepResults[2] = new ArrayList();
        final List extensions = (List) __stepResults[2];
        ServiceLoader.load(ContextManagerExtension.class).forEach(extensions::add);
        __stepResults[0] = new SmallRyeContextPropagationRecorder();
        final SmallRyeContextPropagationRecorder SmallRyeContextPropagationRecorder_0 = (SmallRyeContextPropagationRecorder) __stepResults[0];
        // Receives the lists in the order the loaders found them.
        SmallRyeContextPropagationRecorder_0.configureStaticInit(providers, extensions);
    }
}
