/*
 * Stand-in for the Doorbell library (com.wujilin:doorbell), written from the app's callers.
 */
package com.wujilin.doorbell;

/**
 * Told when every door of a ring was open.
 * <p>
 * A class (not an interface), so a lambda passed to {@link Doors#ring} is the block listener.
 */
public abstract class OnAllowListener {

    public abstract void onAllow();
}
