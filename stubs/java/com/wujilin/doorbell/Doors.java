/*
 * Stand-in for the Doorbell library (com.wujilin:doorbell), written from the app's callers.
 */
package com.wujilin.doorbell;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A ring over doors alone, without a screen to start: {@code Doorbell.create(door).ring(listener)}.
 */
public class Doors {

    private final List<Door> mDoors = new ArrayList<>();

    Doors(Door... doors) {
        Collections.addAll(mDoors, doors);
    }

    /**
     * Tests the doors in order; the first closed one is told with {@link Door#onBlock()}.
     *
     * @return the closed door, or null when all are open
     */
    Door firstClosed() {
        for (Door door : mDoors) {
            if (door != null && !door.test()) {
                return door;
            }
        }
        return null;
    }

    /**
     * Rings the doors; when all are open the listener is told.
     *
     * @return true when all doors were open
     */
    public boolean ring(OnAllowListener listener) {
        Door closed = firstClosed();
        if (closed != null) {
            closed.onBlock();
            return false;
        }
        if (listener != null) {
            listener.onAllow();
        }
        return true;
    }

    /**
     * Rings the doors; when one is closed it blocks and the listener is told too.
     *
     * @return true when all doors were open
     */
    public boolean ring(OnBlockListener listener) {
        Door closed = firstClosed();
        if (closed != null) {
            closed.onBlock();
            if (listener != null) {
                listener.onBlock();
            }
            return false;
        }
        return true;
    }
}
