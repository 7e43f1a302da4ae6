/*
 * Walks every META-INF/resources root that the class path offers, collects URL paths for the
 * regular files found there, and hands that set to the static resources recorder's staticInit.
 * ClassPathUtils calls the lambda once per root, so files from several roots land in the one
 * shared set, where duplicates collapse.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.util.ClassPathUtils;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Hands the static resources recorder the known paths: each file under META-INF/resources on the
 * class path, and "dir/" for each "dir/index.html".
 */
public class StaticResourcesProcessor$staticInit implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("StaticResourcesProcessor.staticInit");
        Object[] __stepResults = new Object[2];
        deploy_0(startupContext, __stepResults);
    }

    public void deploy_0(final StartupContext startupContext, final Object[] __stepResults) {
        __stepResults[1] = new HashSet();
        final Set knownPaths = (Set) __stepResults[1];
        try {
            ClassPathUtils.consumeAsPaths(StaticResourcesRecorder.META_INF_RESOURCES, resources -> {
                // try-with-resources closes the walk's directory handles; an IOException from
                // walking is rethrown unchecked because the lambda cannot throw checked
                // exceptions.
                try (Stream<Path> files = Files.walk(resources)) {
                    files.filter(Files::isRegularFile).forEach(file -> {
                        // Example: root/css/site.css gives "/css/site.css"; backslashes from a
                        // Windows file system become slashes, so the path has URL form.
                        String path = "/" + resources.relativize(file).toString().replace('\\', '/');
                        knownPaths.add(path);
                        if (path.endsWith("/index.html") || path.endsWith("/index.htm")) {
                            // Example: "/docs/index.html" also adds "/docs/", and "/index.html"
                            // adds "/", so the directory path itself is known; ".htm" is treated
                            // the same way.
                            knownPaths.add(path.substring(0, path.lastIndexOf('/') + 1));
                        }
                    });
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        } catch (IOException e) {
            // consumeAsPaths can itself throw IOException; wrapping it keeps deploy within the
            // StartupTask signature.
            throw new UncheckedIOException(e);
        }
        __stepResults[0] = new StaticResourcesRecorder();
        final StaticResourcesRecorder StaticResourcesRecorder_0 = (StaticResourcesRecorder) __stepResults[0];
        // The walk has finished by now, so the recorder receives the complete set.
        StaticResourcesRecorder_0.staticInit(knownPaths);
    }
}
