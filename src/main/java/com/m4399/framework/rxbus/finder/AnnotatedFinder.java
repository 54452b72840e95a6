/*
 * Scans a listener's class and each superclass below Object for Subscribe and Produce methods and
 * turns them into EventKey maps for the bus. Each method yields one key per tag, pairing the tag
 * with its parameter or return type in boxed form, so an int parameter is keyed as Integer. A
 * misdeclared method raises IllegalArgumentException.
 */
package com.m4399.framework.rxbus.finder;

import com.m4399.framework.rxbus.annotation.Produce;
import com.m4399.framework.rxbus.annotation.Subscribe;
import com.m4399.framework.rxbus.annotation.Tag;
import com.m4399.framework.rxbus.event.EventKey;
import com.m4399.framework.rxbus.event.EventProducer;
import com.m4399.framework.rxbus.event.EventSubscriber;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 通过{@link Subscribe}和{@link Produce}注解查找监听对象上的方法（包括父类中声明的）
 */
final class AnnotatedFinder {

    private AnnotatedFinder() {
    }

    static Map<EventKey, Set<EventSubscriber>> findAllSubscribers(Object listener) {
        Map<EventKey, Set<EventSubscriber>> result = new HashMap<>();
        // Walking getDeclaredMethods class by class also finds private and inherited methods;
        // Object's own methods are never scanned.
        for (Class<?> clazz = listener.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                // Bridge methods are skipped so that a generic override is registered only through
                // its real declaration.
                if (subscribe == null || method.isBridge()) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                // A static method, or one with zero or several parameters, aborts the whole scan
                // with IllegalArgumentException.
                if (params.length != 1 || Modifier.isStatic(method.getModifiers())) {
                    throw new IllegalArgumentException("Method " + method
                            + " has @Subscribe but is static or does not take exactly one argument");
                }
                // One EventSubscriber is shared by all of the method's tags; an empty tags array
                // registers nothing.
                EventSubscriber subscriber = new EventSubscriber(listener, method);
                for (Tag tag : subscribe.tags()) {
                    // Boxing puts primitive and wrapper parameters on one key, so post's
                    // isInstance test against an Integer event reaches an int parameter.
                    EventKey key = new EventKey(tag.value(), box(params[0]));
                    Set<EventSubscriber> set = result.get(key);
                    if (set == null) {
                        set = new HashSet<>();
                        result.put(key, set);
                    }
                    set.add(subscriber);
                }
            }
        }
        return result;
    }

    static Map<EventKey, EventProducer> findAllProducers(Object listener) {
        Map<EventKey, EventProducer> result = new HashMap<>();
        for (Class<?> clazz = listener.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                Produce produce = method.getAnnotation(Produce.class);
                if (produce == null || method.isBridge()) {
                    continue;
                }
                // A producer must be an instance method that takes nothing and returns a value.
                if (method.getParameterTypes().length != 0 || method.getReturnType() == void.class
                        || Modifier.isStatic(method.getModifiers())) {
                    throw new IllegalArgumentException("Method " + method
                            + " has @Produce but is static, takes arguments or returns nothing");
                }
                EventProducer producer = new EventProducer(listener, method);
                for (Tag tag : produce.tags()) {
                    EventKey key = new EventKey(tag.value(), box(method.getReturnType()));
                    // A second producer for the same tag and boxed type within this object,
                    // including one method that lists a tag twice, is rejected here; BusEvent
                    // checks for clashes across objects.
                    if (result.containsKey(key)) {
                        throw new IllegalArgumentException("Producer for " + key + " already registered");
                    }
                    result.put(key, producer);
                }
            }
        }
        return result;
    }

    /**
     * Maps each primitive type to its wrapper. char is the only primitive left at the end, because
     * void is already excluded by the checks above.
     */
    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
