/*
 * Binds one handler method to the object it is called on, so the bus can deliver an event
 * reflectively. handle invokes the method with the event. Runtime exceptions from the method are
 * rethrown as they are, while checked exceptions and access failures are wrapped in
 * IllegalStateException.
 */
package com.m4399.framework.rxbus.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 订阅者对象上的一个订阅方法
 */
public final class EventSubscriber {

    private final Object target;
    private final Method method;

    public EventSubscriber(Object target, Method method) {
        this.target = target;
        this.method = method;
        method.setAccessible(true);
    }

    public Object getTarget() {
        return target;
    }

    /**
     * 调用订阅方法，方法抛出的异常原样包装后抛出
     */
    public void handle(Object event) {
        try {
            method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not call " + method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("Subscriber " + method + " failed", cause);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EventSubscriber)) {
            return false;
        }
        EventSubscriber other = (EventSubscriber) o;
        // Sameness is decided by target identity, not equals, so two equal but distinct listener
        // objects keep separate entries in the bus's subscriber sets; hashCode uses
        // identityHashCode to match.
        return target == other.target && method.equals(other.method);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(target) + method.hashCode();
    }
}
