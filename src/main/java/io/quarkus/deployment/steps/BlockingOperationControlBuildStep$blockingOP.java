/*
 * Gets the Vert.x thread detector and registers it, as the only entry of a list, with
 * BlockingOperationRecorder.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.IOThreadDetector;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells BlockingOperationControl that the Vert.x event loop threads must not block.
 */
public class BlockingOperationControlBuildStep$blockingOP implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        Object[] __stepResults = new Object[3];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[2] = new VertxCoreRecorder();
        // The detector comes from a fresh VertxCoreRecorder, so this task reads nothing from the
        // startup context and can run without earlier tasks.
        final IOThreadDetector detector = ((VertxCoreRecorder) __stepResults[2]).detector();
        __stepResults[1] = new ArrayList();
        final List detectors = (List) __stepResults[1];
        detectors.add(detector);
        __stepResults[0] = new BlockingOperationRecorder();
        final BlockingOperationRecorder BlockingOperationRecorder_0 = (BlockingOperationRecorder) __stepResults[0];
        // Only this one detector is passed.
        BlockingOperationRecorder_0.control(detectors);
    }
}
