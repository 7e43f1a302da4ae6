/*
 * Supplies the container with a singleton HealthCheck bean qualified @Liveness that always reports
 * up under the name test-liveness. HealthTest expects that name on the live endpoint and not on
 * the ready one.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;

import java.util.List;
import java.util.Map;

import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Liveness;

/** A liveness check bean, which the health reporter must find by its qualifier. */
public class LivenessCheckProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        // The lambda is created once, so the supplier hands out the same check object each time.
        HealthCheck check = () -> HealthCheckResponse.up("test-liveness");
        return new Components(List.of(SingletonBean.produced(HealthCheck.class, () -> check, Liveness.Literal.INSTANCE)),
                List.of(), List.of(), Map.of());
    }
}
