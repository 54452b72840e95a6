/*
 * Bus that delivers posts on the main thread. Called on the main thread, it posts at once. Called
 * elsewhere, it queues the post on Buses.mainHandler and returns before delivery, so a sticky
 * event is not readable until the queued task runs.
 */
package com.m4399.biule.event;

import com.m4399.biule.util.ThreadUtils;

import de.greenrobot.event.EventBus;

public class MainThreadBus extends BusWrapper {
    public MainThreadBus(EventBus bus) {
        super(bus);
    }

    @Override
    public void post(final Object event) {
        if (ThreadUtils.isMainThread()) {
            super.post(event);
        } else {
            Buses.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches BusWrapper.post, not this override, so the
                    // queued post does not re-enter the thread check.
                    MainThreadBus.super.post(event);
                }
            });
        }
    }

    @Override
    public void postSticky(final Object event) {
        if (ThreadUtils.isMainThread()) {
            super.postSticky(event);
        } else {
            Buses.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.super.postSticky(event);
                }
            });
        }
    }
}
