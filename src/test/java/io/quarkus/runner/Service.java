/*
 * A test helper that keeps the running application and its port in static fields shared by every
 * test class that uses it. start turns settings into system properties, picks a free port and
 * starts ApplicationImpl; send issues a request to that port with the JDK HTTP client.
 */
package io.quarkus.runner;

import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;

/** Starts the service as GeneratedMain does, on a free port; the tests that extend it, before all their tests. */
class Service {

    @BeforeAll
    static void startService() throws Exception {
        start();
    }

    static int port;
    static ApplicationImpl application;

    static void start(String... settings) throws Exception {
        for (String setting : settings) {
            // Only the first '=' splits the setting, so values may contain '='. The system
            // properties stay set for later starts in the same JVM.
            System.setProperty(setting.split("=")[0], setting.split("=", 2)[1]);
        }
        try (ServerSocket socket = new ServerSocket(0)) {
            // The socket is closed before the service starts, which frees the port for the service
            // to bind.
            port = socket.getLocalPort();
        }
        System.setProperty("quarkus.http.port", String.valueOf(port));
        application = new ApplicationImpl();
        // Two placeholder arguments, which SyntheticBeansTest reads back from the container.
        application.start(new String[] { "a", "b" });
    }

    static HttpResponse<String> send(String method, String path, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path))
                .method(method, HttpRequest.BodyPublishers.noBody());
        if (headers.length > 0) {
            // Headers are given as name and value pairs; the guard skips the call when there are
            // none.
            request.headers(headers);
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
