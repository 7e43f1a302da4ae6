package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SwaggerTest {

    @BeforeAll
    static void start() throws Exception {
        Service.start();
    }

    @Test
    void uiIsServedAndCanBeTurnedOff() throws Exception {
        HttpResponse<String> redirect = Service.send("GET", "/q/swagger-ui");
        assertEquals(302, redirect.statusCode());
        assertEquals("/q/swagger-ui/", redirect.headers().firstValue("Location").get());
        HttpResponse<String> page = Service.send("GET", "/q/swagger-ui/");
        assertEquals(200, page.statusCode());
        assertTrue(page.body().contains("'/q/swagger'"));
        assertEquals(200, Service.send("GET", "/q/swagger-ui/swagger-ui-bundle.js").statusCode());
        Service.application.stop();
        Service.start("quarkus.swagger-ui.enable=false");
        assertEquals(404, Service.send("GET", "/q/swagger-ui/").statusCode());
    }

    @Test
    void documentIsServedAsYamlAndJson() throws Exception {
        assertTrue(Service.send("GET", "/q/swagger").body().startsWith("---\nopenapi: 3.0.3"));
        assertTrue(Service.send("GET", "/q/swagger?format=json").body().contains("\"openapi\" : \"3.0.3\""));
        assertTrue(Service.send("GET", "/q/swagger", "Accept", "application/json").body().contains("\"openapi\" : \"3.0.3\""));
    }
}
