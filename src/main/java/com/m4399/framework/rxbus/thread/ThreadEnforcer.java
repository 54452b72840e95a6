package com.m4399.framework.rxbus.thread;

import android.os.Looper;

import com.m4399.framework.rxbus.BusEvent;

public interface ThreadEnforcer {

    /**
     * Enforce that the current thread is correct.
     *
     * @throws IllegalStateException when current thread is wrong.
     */
    void enforce(final BusEvent bus);

    /**
     * No thread constraint is added.
     */
    ThreadEnforcer ANY = new ThreadEnforcer() {

        // Never throws, so events may be posted from any thread.
        @Override
        public void enforce(BusEvent bus) {
            // do nothing
        }
    };

    /**
     * Restrict access to the Android UI thread.
     */
    ThreadEnforcer MAIN = new ThreadEnforcer() {

        @Override
        public void enforce(final BusEvent bus) {
            // Loopers are compared by identity. A thread that never prepared a looper gets null
            // here, so it also fails the check and throws.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Event bus " + bus
                        + " accessed from non-main thread " + Looper.myLooper());
            }
        }

    };

}
