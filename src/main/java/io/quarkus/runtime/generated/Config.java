/*
 * Reads every config root once per start. readConfig builds a SmallRyeConfig, registers it as the
 * MicroProfile config, then fills each root by reflection. root derives a name prefixed with
 * "quarkus.", fill walks the @ConfigItem and @ConfigGroup fields recursively, map builds Map
 * fields from the property names, and convert turns strings into the field types. Along the way
 * fill records each @ConfigItem default in the map handed to the lowest-ordinal source.
 */
package io.quarkus.runtime.generated;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.config.PropertiesConfigSource;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;

/**
 * The config roots that the startup tasks read, filled from application.properties, system
 * properties, environment variables and the @ConfigItem defaults under their Quarkus names.
 * The defaults are also served as the config source of lowest ordinal.
 */
public class Config {

    /**
     * Each static root is null until readConfig runs; the startup tasks pass them to recorders, so
     * readConfig must come before every task.
     */
    public static HttpConfiguration HttpConfiguration_2;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static VertxConfiguration VertxConfiguration;
    public static LiveReloadConfig LiveReloadConfig;
    public static ShutdownConfig ShutdownConfig;
    public static SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig_2;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static JacksonBuildTimeConfig JacksonBuildTimeConfig;
    public static OidcConfig OidcConfig;
    public static TlsConfig TlsConfig;
    public static OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static ResteasyVertxConfig ResteasyVertxConfig;
    public static LogConfig LogConfig;
    public static LogBuildTimeConfig LogBuildTimeConfig;

    private static SmallRyeConfig config;
    /**
     * Default values keyed by full property name, gathered by fill as it reaches each item.
     */
    private static Map<String, String> defaults;

    public static void readConfig() {
        defaults = new HashMap<>();
        config = ConfigUtils.configBuilder(true).build();
        // Integer.MIN_VALUE gives the defaults source the lowest ordinal, so any other source that
        // sets the same property wins.
        config.addConfigSource(new PropertiesConfigSource(defaults, "Config defaults", Integer.MIN_VALUE));
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        try {
            // Releases whatever config is current before the new one is registered, so a second
            // start in the same JVM, as in SwaggerTest, registers fresh values; an
            // IllegalStateException raised here is ignored.
            resolver.releaseConfig(resolver.getConfig());
        } catch (IllegalStateException ignored) {
        }
        // Registered for this thread's context class loader, so config lookups through that loader
        // see the config built here.
        resolver.registerConfig(config, Thread.currentThread().getContextClassLoader());
        // Each root is a new instance, so values from an earlier start are replaced, not merged.
        HttpConfiguration_2 = root(new HttpConfiguration());
        HttpBuildTimeConfig = root(new HttpBuildTimeConfig());
        VertxConfiguration = root(new VertxConfiguration());
        LiveReloadConfig = root(new LiveReloadConfig());
        ShutdownConfig = root(new ShutdownConfig());
        SwaggerUiRuntimeConfig_2 = root(new SwaggerUiRuntimeConfig());
        ThreadPoolConfig = root(new ThreadPoolConfig());
        JacksonBuildTimeConfig = root(new JacksonBuildTimeConfig());
        OidcConfig = root(new OidcConfig());
        TlsConfig = root(new TlsConfig());
        OpenApiRuntimeConfig = root(new OpenApiRuntimeConfig());
        ResteasyVertxConfig = root(new ResteasyVertxConfig());
        LogConfig = root(new LogConfig());
        LogBuildTimeConfig = root(new LogBuildTimeConfig());
    }

    private static <T> T root(T root) {
        // Needs @ConfigRoot on the class; without it getAnnotation returns null and this line
        // throws NullPointerException.
        String name = root.getClass().getAnnotation(ConfigRoot.class).name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            // Example: SwaggerUiRuntimeConfig loses "RuntimeConfig" to give "SwaggerUi", which
            // hyphenates to "swagger-ui"; VertxConfiguration gives "vertx".
            name = hyphenate(root.getClass().getSimpleName().replaceFirst("(RunTime|Runtime|BuildTime)?Config(uration)?$", ""));
        }
        return fill("quarkus." + name, root);
    }

    private static <T> T fill(String prefix, T group) {
        // Covers the class and its superclasses, so inherited items are filled too; the walk stops
        // at Object.
        for (Class<?> c = group.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                // Only annotated items and fields whose type is a @ConfigGroup are filled; static
                // and final fields are skipped.
                if ((item == null && !field.getType().isAnnotationPresent(ConfigGroup.class))
                        || Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                // A group field without @ConfigItem, or an item carrying the hyphenated marker,
                // gets its hyphenated field name; the element marker keeps the field name as it
                // is; any other value is used as given. Example: maxThreads becomes max-threads.
                String name = item == null || item.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? hyphenate(field.getName())
                        : item.name().equals(ConfigItem.ELEMENT_NAME) ? field.getName() : item.name();
                // An item named with the PARENT marker takes the prefix itself, so its values sit
                // directly under the parent's name.
                String fullName = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
                // null means no default; the NO_DEFAULT marker is compared by value.
                String defaultValue = item == null || item.defaultValue().equals(ConfigItem.NO_DEFAULT) ? null
                        : item.defaultValue();
                try {
                    field.setAccessible(true);
                    if (field.getType() == Map.class) {
                        // For a Map field the value type is the second type argument. A map in its
                        // parent's place is given the owning group's class, so map can leave out
                        // keys that name the group's own items.
                        field.set(group, map(fullName, name.equals(ConfigItem.PARENT) ? group.getClass() : null,
                                ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[1]));
                    } else if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                        // Nested groups are created through their public no-argument constructor
                        // and filled under this field's full name.
                        field.set(group, fill(fullName, field.getType().getConstructor().newInstance()));
                    } else {
                        if (defaultValue != null) {
                            // Stored under the full name in the map that backs the lowest-ordinal
                            // source.
                            defaults.put(fullName, defaultValue);
                        }
                        Object value = convert(field.getGenericType(), config.getOptionalValue(fullName, String.class)
                                .orElse(null));
                        // A null value leaves the field's initial value in place. Optional and
                        // OptionalInt fields always receive a value, even when the property is
                        // unset.
                        if (value != null) {
                            field.set(group, value);
                        }
                    }
                } catch (ReflectiveOperationException e) {
                    // The message is the full property name, so the failure points at the setting
                    // being filled.
                    throw new IllegalStateException(fullName, e);
                }
            }
        }
        return group;
    }

    // The keys are the name segments, quoted or not, that follow the map's name and come before an
    // item of the values. A map in its parent's place takes no key that names an item of the parent
    // or of the values.
    private static final Pattern KEY = Pattern.compile("(\"[^\"]*\"|[^.]+)(?:\\.([^.]+).*)?");

    private static Map<String, Object> map(String prefix, Class<?> parent, Type valueType)
            throws ReflectiveOperationException {
        // TreeMap keeps the keys sorted by name.
        Map<String, Object> map = new TreeMap<>();
        // Only a plain class can be a group value type; a parameterized value type such as
        // List<String> leaves valueClass null.
        Class<?> valueClass = valueType instanceof Class ? (Class<?>) valueType : null;
        boolean groups = valueClass != null && valueClass.isAnnotationPresent(ConfigGroup.class);
        for (String property : config.getPropertyNames()) {
            // Example with the prefix quarkus.http.auth.permission:
            // quarkus.http.auth.permission.p.paths leaves "p.paths" for KEY, giving key p and item
            // paths.
            if (!property.startsWith(prefix + ".")) {
                continue;
            }
            Matcher segments = KEY.matcher(property.substring(prefix.length() + 1));
            if (!segments.matches()) {
                continue;
            }
            // Quotes are stripped for the key only, so a quoted segment may hold dots: "a.b".x
            // gives the key a.b.
            String key = segments.group(1).replace("\"", "");
            // A group entry is made the first time a key appears with a following segment that
            // names an item of the value group. Later properties for the same key are skipped,
            // because fill already reads all of them.
            if (groups && segments.group(2) != null && hasItem(valueClass, segments.group(2)) && !map.containsKey(key)
                    && !(parent != null && (hasItem(parent, key) || hasItem(valueClass, key)))) {
                // The prefix keeps the quotes as written, so the nested lookups use the same
                // property names as the source.
                map.put(key, fill(prefix + "." + segments.group(1), valueClass.getConstructor().newInstance()));
            } else if (!groups && parent == null) {
                // For values that are not groups, the whole rest of the name is the key, dots
                // included. A map in its parent's place whose values are not groups gets no
                // entries.
                map.put(property.substring(prefix.length() + 1), convert(valueType,
                        config.getOptionalValue(property, String.class).orElse(null)));
            }
        }
        return map;
    }

    /**
     * Matches by hyphenated field name across the class hierarchy, whether or not the field is
     * annotated.
     */
    private static boolean hasItem(Class<?> group, String name) {
        for (Class<?> c = group; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (hyphenate(field.getName()).equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Object convert(Type type, String value) {
        // A parameterized type is split into its raw class and its first type argument.
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        Type argument = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        if (raw == Optional.class) {
            // Optional.ofNullable covers an inner conversion that returns null.
            return value == null ? Optional.empty() : Optional.ofNullable(convert(argument, value));
        } else if (raw == OptionalInt.class) {
            // Parsed with Integer.parseInt, so a value that is not a number throws
            // NumberFormatException.
            return value == null ? OptionalInt.empty() : OptionalInt.of(Integer.parseInt(value));
        } else if (value == null) {
            return null;
        } else if (raw == List.class) {
            List<Object> list = new ArrayList<>();
            // Splits on commas not preceded by a backslash, then trims each element and unescapes
            // it: a, b\,c gives a and b,c.
            for (String element : value.split("(?<!\\\\),")) {
                list.add(convert(argument, element.trim().replace("\\,", ",")));
            }
            return list;
        } else if (raw.isEnum()) {
            // Enum values go through HyphenateEnumConverter for the raw enum class.
            return new HyphenateEnumConverter(raw).convert(value);
        }
        // All other types use SmallRyeConfig's converter for the raw class.
        return config.convert(value, raw);
    }

    // requestDNSTimeout -> request-dns-timeout
    private static String hyphenate(String name) {
        // The second pass splits an acronym from the word after it: in request-DNSTimeout, "STi"
        // becomes "S-Ti", giving request-DNS-Timeout before lowercasing.
        return name.replaceAll("([a-z0-9])([A-Z])", "$1-$2").replaceAll("([A-Z])([A-Z][a-z])", "$1-$2").toLowerCase();
    }
}
