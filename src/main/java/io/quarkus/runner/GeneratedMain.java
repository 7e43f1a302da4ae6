package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

import sun.misc.Signal;

public class GeneratedMain {

    public static void main(String[] args) {
        // SIGTERM asks for a normal exit: the application stops and the process ends with code 0.
        Signal.handle(new Signal("TERM"), signal -> Quarkus.asyncExit());
        Quarkus.run(args);
    }
}
