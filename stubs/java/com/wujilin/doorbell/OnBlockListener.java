/*
 * Stand-in for the Doorbell library (com.wujilin:doorbell), written from the app's callers.
 */
package com.wujilin.doorbell;

/**
 * Told when a door blocked a ring (after the door's own {@link Door#onBlock()}).
 */
public interface OnBlockListener {

    void onBlock();
}
