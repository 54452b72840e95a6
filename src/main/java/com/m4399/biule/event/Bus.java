/*
 * Event-bus contract: posting plain and sticky events, reading and removing sticky events by type
 * or by instance, cancelling delivery, registering subscribers and asking whether any subscriber
 * exists for a type.
 */
package com.m4399.biule.event;

public interface Bus {
    void post(Object event);

    void postSticky(Object event);

    <T> T getStickyEvent(Class<T> eventType);

    <T> T removeStickyEvent(Class<T> eventType);

    boolean removeStickyEvent(Object event);

    void removeAllStickyEvents();

    void cancelEventDelivery(Object event);

    void unregister(Object subscriber);

    void register(Object subscriber);

    void registerSticky(Object subscriber);

    boolean hasSubscriberForEvent(Class<?> eventType);
}
