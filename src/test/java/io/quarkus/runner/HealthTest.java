/*
 * Runs against the default service and checks that every health endpoint under /q answers UP, that
 * the liveness check appears only on the live endpoint, and that the old paths without /q redirect
 * there permanently.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class HealthTest extends Service {

    @Test
    void healthEndpointsAnswerUp() throws Exception {
        for (String path : new String[] { "/q/health", "/q/health/live", "/q/health/ready", "/q/health/group", "/q/health/well" }) {
            HttpResponse<String> response = send("GET", path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.body().contains("\"status\": \"UP\""), path);
        }
        // test-liveness comes from LivenessCheckProvider's @Liveness bean, so it is expected on
        // the live endpoint and absent from the ready one.
        assertTrue(send("GET", "/q/health/live").body().contains("test-liveness"));
        assertFalse(send("GET", "/q/health/ready").body().contains("test-liveness"));
    }

    @Test
    void oldPathsRedirectUnderQ() throws Exception {
        for (String path : new String[] { "/health", "/health/live", "/health/ready", "/health/group", "/health/well", "/swagger",
                "/swagger-ui", "/swagger-ui/index.html" }) {
            HttpResponse<String> response = send("GET", path);
            assertEquals(301, response.statusCode(), path);
            // Only the end of Location is compared, so absolute and relative URLs both pass; for
            // example /swagger-ui must lead to a URL ending in /q/swagger-ui.
            assertTrue(response.headers().firstValue("Location").get().endsWith("/q" + path), path);
        }
    }
}
