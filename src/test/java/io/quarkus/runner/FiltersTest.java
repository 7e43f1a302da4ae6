/*
 * Starts the service with CORS on and two path permissions set through system properties, then
 * checks the HTTP filters: the CORS preflight answer, bearer token verification and role checks.
 * Tokens are signed JWTs for alice whose groups claim carries the role.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.smallrye.jwt.build.Jwt;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FiltersTest {

    @BeforeAll
    static void start() throws Exception {
        Service.start("quarkus.http.cors=true", "quarkus.http.auth.permission.p.paths=/secured/*",
                "quarkus.http.auth.permission.p.policy=authenticated", "quarkus.http.auth.policy.admin.roles-allowed=admin",
                "quarkus.http.auth.permission.a.paths=/admin/*", "quarkus.http.auth.permission.a.policy=admin");
    }

    static String bearer(String group) {
        // Signed with privateKey.pem; the service must accept tokens signed with this key for the
        // 200 and 404 cases to pass.
        return "Bearer " + Jwt.upn("alice").groups(group).sign("privateKey.pem");
    }

    @Test
    void corsPreflightIsAnswered() throws Exception {
        // A preflight needs both the Origin header and the requested method; the assertions then
        // check that both are echoed back.
        HttpResponse<String> response = Service.send("OPTIONS", "/q/health", "Origin", "http://client.example",
                "Access-Control-Request-Method", "GET");
        assertEquals(200, response.statusCode());
        assertEquals("http://client.example", response.headers().firstValue("Access-Control-Allow-Origin").get());
        assertEquals("GET", response.headers().firstValue("Access-Control-Allow-Methods").get());
    }

    @Test
    void bearerTokenIsVerified() throws Exception {
        // A malformed token is refused even on /q/health, which has no permission of its own.
        assertEquals(401, Service.send("GET", "/q/health", "Authorization", "Bearer garbage").statusCode());
        assertEquals(200, Service.send("GET", "/q/health", "Authorization", bearer("user")).statusCode());
    }

    @Test
    void permissionsAreChecked() throws Exception {
        assertEquals(401, Service.send("GET", "/secured/x").statusCode());
        // 404 rather than 200 means the permission passed and no resource exists at /secured/x.
        assertEquals(404, Service.send("GET", "/secured/x", "Authorization", bearer("user")).statusCode());
        // A valid token without the admin role gets 403, forbidden, not 401.
        assertEquals(403, Service.send("GET", "/admin/x", "Authorization", bearer("user")).statusCode());
        assertEquals(404, Service.send("GET", "/admin/x", "Authorization", bearer("admin")).statusCode());
    }
}
