/*
 * Stand-in for the Doorbell library (com.wujilin:doorbell), written from the app's callers.
 */
package com.wujilin.doorbell.door;

import android.util.Log;

import com.wujilin.doorbell.Door;

/**
 * A door that only has to say whether it is open; blocking does nothing more unless
 * {@link #onBlock()} is overridden.
 */
public abstract class SimpleDoor implements Door {

    @Override
    public abstract boolean test();

    @Override
    public void onBlock() {
        // A plain door only stops the ring.
        Log.d("Doorbell", getClass().getName() + " blocked a ring");
    }
}
