/*
 * Stand-in for the Doorbell library (com.wujilin:doorbell), written from the app's callers.
 */
package com.wujilin.doorbell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Something that can start activities: an activity, a fragment, a context, or an object that
 * delegates to one of them.
 */
public interface Starter {

    void startActivity(Intent intent, Bundle options);

    void startActivityForResult(Intent intent, int requestCode, Bundle options);

    void startActivities(Intent[] intents, Bundle options);

    /**
     * @return the activity behind this starter, or null when there is none
     */
    Activity getActivity();

    /**
     * @return the enter animation used when this starter opens a screen (0: none)
     */
    int getEnter();

    /**
     * @return the exit animation used when this starter opens a screen (0: none)
     */
    int getExit();

    /**
     * Closes the screen behind this starter.
     */
    void exit();
}
