/*
 * Checks the life cycle: a started service answers and refuses connections after stop, and a start
 * on a port that is already bound fails with a BindException at the root of the thrown chain.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.BindException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

class ServiceStartTest {

    @Test
    void startsAnswersAndStops() throws Exception {
        Service.start();
        assertEquals(200, Service.send("GET", "/q/health").statusCode());
        Service.application.stop();
        // A ConnectException shows that stop closed the listening socket.
        assertThrows(ConnectException.class, () -> new Socket("localhost", Service.port).close());
    }

    @Test
    void portInUseFailsTheStart() throws Exception {
        try (ServerSocket taken = new ServerSocket(0)) {
            // Overrides the port property before starting; the property stays set after the test.
            System.setProperty("quarkus.http.port", String.valueOf(taken.getLocalPort()));
            Throwable failure = assertThrows(Throwable.class, () -> new ApplicationImpl().start(new String[0]));
            // Walks to the innermost cause, because the bind failure arrives wrapped.
            while (failure.getCause() != null) {
                failure = failure.getCause();
            }
            assertTrue(failure instanceof BindException, failure.toString());
        }
    }
}
