/*
 * Starts the Arc container and builds the bean container with one listener, the one stored under
 * "proxykey85". It stores the result under "proxykey84" for later tasks. The task that stores
 * "proxykey85" must run before this one, and any task reading "proxykey84" must run after it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the Arc container, whose beans come from Default_ComponentsProvider, calls the bean
 * container listener under "proxykey85" and stores the bean container under "proxykey84".
 */
public class ArcProcessor$generateResources implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.generateResources");
        Object[] __stepResults = new Object[2];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        try {
            __stepResults[1] = new ArrayList();
            final List listeners = (List) __stepResults[1];
            // The list has exactly one entry, the permission-setup listener.
            listeners.add(startupContext.getValue("proxykey85"));
            __stepResults[0] = new ArcRecorder();
            final ArcRecorder ArcRecorder_0 = (ArcRecorder) __stepResults[0];
            // The ShutdownContext is kept in the startup context under its class name.
            final ArcContainer container = ArcRecorder_0.getContainer((ShutdownContext) startupContext.getValue(
                    "io.quarkus.runtime.ShutdownContext"));
            final BeanContainer initBeanContainer = ArcRecorder_0.initBeanContainer(container, listeners);
            startupContext.putValue("proxykey84", initBeanContainer);
        } catch (Exception e) {
            // Any exception from container start or the listener is wrapped unchecked, which stops
            // startup.
            throw new IllegalStateException(e);
        }
    }
}
