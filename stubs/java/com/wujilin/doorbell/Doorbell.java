/*
 * Stand-in for the Doorbell library (com.wujilin:doorbell), written from the app's callers.
 */
package com.wujilin.doorbell;

import android.content.Context;
import android.content.Intent;

import com.wujilin.doorbell.starter.Starters;

/**
 * Entry point: {@code Doorbell.with(starter).start(X.class).extra(k, v).door(d).ring()} starts a
 * screen when every door is open; {@code Doorbell.ring(door)} only tests a door.
 */
public final class Doorbell {

    private static int sDefaultEnter;
    private static int sDefaultExit;

    private final Starter mStarter;

    private Doorbell(Starter starter) {
        mStarter = starter == null ? Starters.STARTER_NULL : starter;
    }

    /**
     * Sets the animations used when a screen is started and no other transition is given.
     */
    public static void setDefaultTransition(int enter, int exit) {
        sDefaultEnter = enter;
        sDefaultExit = exit;
    }

    public static int getDefaultEnter() {
        return sDefaultEnter;
    }

    public static int getDefaultExit() {
        return sDefaultExit;
    }

    public static Doorbell with(Starter starter) {
        return new Doorbell(starter);
    }

    public static Doorbell with(Context context) {
        return new Doorbell(Starters.newStarter(context));
    }

    /**
     * Tests one door; a closed door is told to block.
     *
     * @return true when the door is open
     */
    public static boolean ring(Door door) {
        return create(door).ring((OnAllowListener) null);
    }

    /**
     * A ring over the given doors alone.
     */
    public static Doors create(Door... doors) {
        return new Doors(doors);
    }

    /**
     * Starts the given activity class (the intent is made when the bell rings).
     */
    public Bell start(Class<?> target) {
        return new Bell(mStarter, null, target);
    }

    /**
     * Starts the given intent.
     */
    public Bell start(Intent intent) {
        return new Bell(mStarter, intent, null);
    }
}
