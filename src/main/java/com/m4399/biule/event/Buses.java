/*
 * Holds the app's two process-wide buses and static shortcuts to them. Both are MainThreadBus
 * instances over separate EventBus objects, so subscribers and sticky events on one are not seen
 * by the other. The posting and registration shortcuts return the bus they used, so calls can be
 * chained. The get and remove shortcuts return the lookup result instead.
 */
package com.m4399.biule.event;

import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusBuilder;

public final class Buses {
    /**
     * Main-looper Handler that MainThreadBus uses to move posts made on other threads onto the
     * main thread. It is initialized before the static block below runs.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Bus mainBus;
    private static Bus secondaryBus;

    static {
        // With event inheritance off, an event reaches only subscribers of its exact class, not
        // subscribers of its superclasses or interfaces. The one builder is built twice, giving
        // two independent EventBus objects with the same settings.
        final EventBusBuilder busBuilder = EventBus.builder().eventInheritance(false);

        mainBus = new MainThreadBus(busBuilder.build());
        secondaryBus = new MainThreadBus(busBuilder.build());
    }

    public static Bus getMainBus() {
        return mainBus;
    }

    public static Bus getSecondaryBus() {
        return secondaryBus;
    }

    public static Bus postToMainBus(Object event) {
        // Silent in case of null object.
        if (event != null) {
            mainBus.post(event);
        }

        return getMainBus();
    }

    public static Bus postStickyToMainBus(Object event) {
        // Silent in case of null object.
        if (event != null) {
            mainBus.postSticky(event);
        }

        return getMainBus();
    }

    public static <T> T getStickyFromMainBus(Class<T> eventType) {
        return mainBus.getStickyEvent(eventType);
    }

    public static <T> T removeStickyFromMainBus(Class<T> eventType) {
        return mainBus.removeStickyEvent(eventType);
    }

    public static boolean removeStickyObjectFromMainBus(Object event) {
        return mainBus.removeStickyEvent(event);
    }

    public static Bus postToSecondaryBus(Object event) {
        // Silent in case of null object.
        if (event != null) {
            secondaryBus.post(event);
        }

        return getSecondaryBus();
    }

    public static Bus postStickyToSecondaryBus(Object event) {
        // Silent in case of null object.
        if (event != null) {
            secondaryBus.postSticky(event);
        }

        return getSecondaryBus();
    }

    public static <T> T getStickyFromSecondaryBus(Class<T> eventType) {
        return secondaryBus.getStickyEvent(eventType);
    }

    public static <T> T removeStickyFromSecondaryBus(Class<T> eventType) {
        return secondaryBus.removeStickyEvent(eventType);
    }

    public static boolean removeStickyObjectFromSecondaryBus(Object event) {
        return secondaryBus.removeStickyEvent(event);
    }

    public static Bus registerToMainBus(Object object) {
        // Defaults to plain registration, so sticky events already stored are not delivered when
        // the object registers.
        return registerToMainBus(object, false);
    }

    /**
     * sticky selects registerSticky, which also hands the subscriber the current sticky events.
     * Either call is skipped when the object is already registered.
     */
    public static Bus registerToMainBus(Object object, boolean sticky) {
        if (sticky) {
            mainBus.registerSticky(object);
        } else {
            mainBus.register(object);
        }

        return getMainBus();
    }

    public static Bus unregisterFromMainBus(Object object) {
        mainBus.unregister(object);

        return getMainBus();
    }

    public static Bus registerToSecondaryBus(Object object) {
        return registerToSecondaryBus(object, false);
    }

    public static Bus registerToSecondaryBus(Object object, boolean sticky) {
        if (sticky) {
            secondaryBus.registerSticky(object);
        } else {
            secondaryBus.register(object);
        }

        return getSecondaryBus();
    }

    public static Bus unregisterFromSecondaryBus(Object object) {
        secondaryBus.unregister(object);

        return getSecondaryBus();
    }
}
