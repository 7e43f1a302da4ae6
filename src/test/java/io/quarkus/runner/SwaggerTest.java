/*
 * Checks the Swagger UI and the OpenAPI document on the default service. The UI test restarts the
 * service with the UI turned off, which changes the shared static application for any test that
 * runs after it.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class SwaggerTest extends Service {

    @Test
    void uiIsServedAndCanBeTurnedOff() throws Exception {
        HttpResponse<String> redirect = send("GET", "/q/swagger-ui");
        // Without the trailing slash the UI answers with a 302 to the slash form.
        assertEquals(302, redirect.statusCode());
        assertEquals("/q/swagger-ui/", redirect.headers().firstValue("Location").get());
        HttpResponse<String> page = send("GET", "/q/swagger-ui/");
        assertEquals(200, page.statusCode());
        // The page must point the UI at the document path /q/swagger.
        assertTrue(page.body().contains("'/q/swagger'"));
        assertEquals(200, send("GET", "/q/swagger-ui/swagger-ui-bundle.js").statusCode());
        application.stop();
        // start sets the added property, then reads config again and binds a new free port.
        start("quarkus.swagger-ui.enable=false");
        assertEquals(404, send("GET", "/q/swagger-ui/").statusCode());
    }

    @Test
    void documentIsServedAsYamlAndJson() throws Exception {
        assertTrue(send("GET", "/q/swagger").body().startsWith("---\nopenapi: 3.0.3"));
        // JSON is chosen through either the format query parameter or the Accept header; YAML is
        // returned otherwise.
        assertTrue(send("GET", "/q/swagger?format=json").body().contains("\"openapi\" : \"3.0.3\""));
        assertTrue(send("GET", "/q/swagger", "Accept", "application/json").body().contains("\"openapi\" : \"3.0.3\""));
    }
}
