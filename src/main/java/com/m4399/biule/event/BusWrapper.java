/*
 * Implements Bus by forwarding every call to the one greenrobot EventBus given at construction. It
 * adds guards to five calls. Null events are dropped before posting. Registration calls first
 * check isRegistered, so registering an already registered subscriber, or unregistering an unknown
 * one, does nothing.
 */
package com.m4399.biule.event;

import de.greenrobot.event.EventBus;

public class BusWrapper implements Bus {
    private EventBus eventBus;

    public BusWrapper(EventBus bus) {
        this.eventBus = bus;
    }

    @Override
    public <T> T getStickyEvent(Class<T> eventType) {
        return eventBus.getStickyEvent(eventType);
    }

    @Override
    public boolean hasSubscriberForEvent(Class<?> eventType) {
        return eventBus.hasSubscriberForEvent(eventType);
    }

    @Override
    public void post(Object event) {
        if (event != null) {
            eventBus.post(event);
        }
    }

    @Override
    public void postSticky(Object event) {
        if (event != null) {
            eventBus.postSticky(event);
        }
    }

    @Override
    public void register(Object subscriber) {
        // register and registerSticky use the same isRegistered check. A subscriber first
        // registered without sticky delivery therefore gets no sticky events from a later
        // registerSticky call.
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    @Override
    public void registerSticky(Object subscriber) {
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.registerSticky(subscriber);
        }
    }

    @Override
    public void unregister(Object subscriber) {
        if (eventBus.isRegistered(subscriber)) {
            eventBus.unregister(subscriber);
        }
    }

    @Override
    public <T> T removeStickyEvent(Class<T> eventType) {
        return eventBus.removeStickyEvent(eventType);
    }

    @Override
    public boolean removeStickyEvent(Object event) {
        // Returns true only when the stored sticky event for this event's class equals the given
        // one.
        return eventBus.removeStickyEvent(event);
    }

    @Override
    public void removeAllStickyEvents() {
        eventBus.removeAllStickyEvents();
    }

    @Override
    public void cancelEventDelivery(Object event) {
        eventBus.cancelEventDelivery(event);
    }
}
