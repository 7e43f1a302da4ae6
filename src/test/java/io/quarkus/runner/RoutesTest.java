/*
 * Checks both ends of routing on the default service: the root path serves the static index page,
 * and a path nothing else matches falls through to RESTEasy's not-found answer.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class RoutesTest extends Service {

    @Test
    void rootServesTheIndexPage() throws Exception {
        HttpResponse<String> response = send("GET", "/");
        assertEquals(200, response.statusCode());
        // The link to the UI is how the test tells that it got the static index page.
        assertTrue(response.body().contains("href=\"/q/swagger-ui\""));
    }

    @Test
    void unknownPathIsNotFoundByResteasy() throws Exception {
        HttpResponse<String> response = send("GET", "/no-such-path");
        assertEquals(404, response.statusCode());
        // The RESTEASY003210 prefix shows that RESTEasy, not the static handler, produced the 404.
        assertTrue(response.body().startsWith("RESTEASY003210"));
    }
}
