/*
 * Wraps a target object and one of its methods so the bus can call the method reflectively to get
 * an event. The constructor makes the method accessible. produce invokes it with no arguments,
 * rethrows a RuntimeException from the method unchanged, and wraps any other failure in
 * IllegalStateException.
 */
package com.m4399.framework.rxbus.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 生产者对象上的一个生产方法
 */
public final class EventProducer {

    private final Object target;
    private final Method method;

    public EventProducer(Object target, Method method) {
        this.target = target;
        this.method = method;
        method.setAccessible(true);
    }

    public Object getTarget() {
        return target;
    }

    /**
     * 调用生产方法，返回产生的事件（可能为null）
     */
    public Object produce() {
        try {
            return method.invoke(target);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Could not call " + method, e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException("Producer " + method + " failed", cause);
        }
    }
}
