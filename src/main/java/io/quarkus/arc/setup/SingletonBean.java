/*
 * Implements InjectableBean for the container so every bean is a lazily made singleton. Three
 * factories set the bean's types, qualifiers and supplier; get then calls the supplier once under
 * a lock. For reflection-built beans, create picks a constructor, resolves its parameters and the
 * @Inject fields through resolve, and then runs the @PostConstruct methods. resolve reads
 * @ConfigProperty values from MicroProfile Config, builds Instance, Event and BeanManager itself,
 * and asks the running Arc container for everything else. So those lookups only work once the
 * container is up.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.InstanceImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.smallrye.config.SmallRyeConfig;

import java.lang.annotation.Annotation;
import java.lang.invoke.MethodType;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.PostConstruct;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.spi.BeanManager;
import javax.inject.Inject;
import javax.inject.Qualifier;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * A bean with one instance, made on first use by its supplier: a synthetic bean's supplier from
 * ArcRecorder.supplierMap, a producer method, or the bean class itself built by reflection.
 */
final class SingletonBean<T> implements InjectableBean<T> {

    private final String identifier;
    private final Class<T> beanClass;
    /**
     * Always holds Object. produced and of add the whole class and interface hierarchy here, while
     * synthetic adds only the types it is given.
     */
    private final Set<Type> types = new HashSet<>();
    private final Set<Annotation> qualifiers = new HashSet<>();
    private final Supplier<T> supplier;
    /**
     * Stays null until the first get. A supplier that returns null is called again on the next
     * get.
     */
    private T instance;

    private SingletonBean(String identifier, Class<T> beanClass, Supplier<T> supplier, Annotation... qualifiers) {
        this.identifier = identifier;
        this.beanClass = beanClass;
        this.supplier = supplier;
        this.qualifiers.addAll(Arrays.asList(qualifiers));
        // @Default is added only when no qualifier was given. For example, the Vert.x bean gets
        // {Default, Any}, while the Boss EventLoopGroup bean gets {BossEventLoopGroup, Any}.
        if (this.qualifiers.isEmpty()) {
            this.qualifiers.add(Default.Literal.INSTANCE);
        }
        this.qualifiers.add(Any.Literal.INSTANCE);
        this.types.add(Object.class);
    }

    /** The bean class built by reflection, with all its types and the qualifiers it is annotated with. */
    static <T> SingletonBean<T> of(Class<T> beanClass) {
        // Only class annotations that are meta-annotated @Qualifier count. A class carrying only
        // @Singleton therefore ends up with {Default, Any}.
        return produced(beanClass, () -> create(beanClass), qualifiers(beanClass.getAnnotations()));
    }

    /** The bean of a producer method, with all the types of the type it returns. */
    static <T> SingletonBean<T> produced(Class<T> type, Supplier<T> producer, Annotation... qualifiers) {
        SingletonBean<T> bean = new SingletonBean<>(type.getName(), type, producer, qualifiers);
        addTypes(bean.types, type);
        return bean;
    }

    /** The synthetic bean whose supplier the SyntheticBeansProcessor tasks store under this id. */
    @SuppressWarnings("unchecked")
    static SingletonBean<Object> synthetic(String id, Annotation qualifier, Class<?>... types) {
        // types[0] becomes the bean class, so at least one type is required. The map lookup sits
        // inside the lambda, so it happens at first get, not here.
        SingletonBean<Object> bean = new SingletonBean<>(id, (Class<Object>) types[0],
                () -> ArcRecorder.supplierMap.get(id).get(), qualifier == null ? new Annotation[0] : new Annotation[] { qualifier });
        // The types are not expanded. For example, the managed executor bean matches Object,
        // SmallRyeManagedExecutor and ManagedExecutor, but not the interfaces ManagedExecutor
        // extends.
        bean.types.addAll(Arrays.asList(types));
        return bean;
    }

    /**
     * Parameterized types are stored as they are, and raw is used only to walk upward. The walk
     * ends at Object, whose generic superclass is null. Interfaces also return null there and
     * recurse through their own super-interfaces. The set drops types reached twice.
     */
    private static void addTypes(Set<Type> types, Type type) {
        types.add(type);
        Class<?> raw = raw(type);
        if (raw.getGenericSuperclass() != null) {
            addTypes(types, raw.getGenericSuperclass());
        }
        for (Type i : raw.getGenericInterfaces()) {
            addTypes(types, i);
        }
    }

    /** Calls the @Inject constructor (else the one without parameters), sets the @Inject fields, calls @PostConstruct. */
    static <T> T create(Class<T> beanClass) {
        try {
            Constructor<?> constructor = null;
            // An @Inject constructor always wins. Otherwise the first zero-parameter constructor
            // declared is used. For example, with declared order (no-arg, @Inject(Foo)) the second
            // replaces the first. With order (@Inject, no-arg), constructor is already set, so the
            // no-arg one is skipped.
            for (Constructor<?> c : beanClass.getDeclaredConstructors()) {
                if (c.isAnnotationPresent(Inject.class) || constructor == null && c.getParameterCount() == 0) {
                    constructor = c;
                }
            }
            Object[] arguments = new Object[constructor.getParameterCount()];
            for (int i = 0; i < arguments.length; i++) {
                arguments[i] = resolve(constructor.getGenericParameterTypes()[i], constructor.getParameterAnnotations()[i]);
            }
            T bean = beanClass.cast(accessible(constructor).newInstance(arguments));
            List<Class<?>> hierarchy = new ArrayList<>();
            // The list runs from the top superclass below Object down to beanClass. This way
            // superclass fields are set, and superclass @PostConstruct methods run, before the
            // subclass's.
            for (Class<?> c = beanClass; c != Object.class; c = c.getSuperclass()) {
                hierarchy.add(0, c);
            }
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Inject.class) && !Modifier.isStatic(field.getModifiers())) {
                        accessible(field).set(bean, resolve(field.getGenericType(), field.getAnnotations()));
                    }
                }
            }
            // Runs only after every field in the hierarchy is injected, so @PostConstruct code can
            // use them.
            for (Class<?> c : hierarchy) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(PostConstruct.class)) {
                        accessible(method).invoke(bean);
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            // Also wraps InvocationTargetException, so an exception thrown by the constructor or a
            // @PostConstruct method arrives as the cause.
            throw new IllegalStateException("Cannot create " + beanClass, e);
        }
    }

    private static Object resolve(Type type, Annotation[] annotations) throws ReflectiveOperationException {
        Class<?> raw = raw(type);
        Annotation[] qualifiers = qualifiers(annotations);
        for (Annotation annotation : annotations) {
            if (annotation instanceof ConfigProperty) {
                SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
                String name = ((ConfigProperty) annotation).name();
                // A missing property falls back to the annotation's defaultValue string. wrap()
                // turns a primitive target into its box, so an int field converts the string to
                // Integer, while a String field stays String.
                String value = config.getOptionalValue(name, String.class).orElse(((ConfigProperty) annotation).defaultValue());
                return config.convert(value, MethodType.methodType(raw).wrap().returnType());
            }
        }
        // The first type argument, for example Foo for Instance<Foo>, or null for a raw Instance
        // or Event.
        Type argument = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        if (raw == Instance.class) {
            Method of = InstanceImpl.class.getDeclaredMethod("of", Type.class, Set.class);
            return accessible(of).invoke(null, argument, new HashSet<>(Arrays.asList(qualifiers)));
        } else if (raw == Event.class) {
            return Arc.container().beanManager().getEvent().select(raw(argument), qualifiers);
        } else if (raw == BeanManager.class) {
            return Arc.container().beanManager();
        }
        // Matches by the full generic type and the qualifier annotations only. With none, the
        // array is empty.
        return Arc.container().instance(type, qualifiers).get();
    }

    private static Annotation[] qualifiers(Annotation[] annotations) {
        return Arrays.stream(annotations).filter(a -> a.annotationType().isAnnotationPresent(Qualifier.class))
                .toArray(Annotation[]::new);
    }

    private static Class<?> raw(Type type) {
        // Only plain classes and parameterized types map to a class. A type variable or wildcard
        // fails the cast with ClassCastException.
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    private static <A extends AccessibleObject> A accessible(A member) {
        member.setAccessible(true);
        return member;
    }

    @Override
    public synchronized T get(CreationalContext<T> creationalContext) {
        if (instance == null) {
            instance = supplier.get();
        }
        return instance;
    }

    @Override
    public T create(CreationalContext<T> creationalContext) {
        return get(creationalContext);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return qualifiers;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        // Every bean reports @Singleton scope, whatever its class is annotated with.
        return Singleton.class;
    }
}
