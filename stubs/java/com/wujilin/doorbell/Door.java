/*
 * Stand-in for the Doorbell library (com.wujilin:doorbell), written from the app's callers.
 */
package com.wujilin.doorbell;

/**
 * A door guards a ring: when {@link #test()} is false the door is closed, the ring stops and
 * {@link #onBlock()} is called.
 */
public interface Door {

    /**
     * @return true when the door is open and the ring may go on
     */
    boolean test();

    /**
     * Called when a ring is stopped by this door.
     */
    void onBlock();
}
