/*
 * Stand-in for the Doorbell library (com.wujilin:doorbell), written from the app's callers.
 */
package com.wujilin.doorbell.starter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.Fragment;

import com.wujilin.doorbell.Starter;

/**
 * Makes {@link Starter}s from activities, fragments and contexts.
 */
public final class Starters {

    /**
     * A starter with nothing behind it: it starts nothing and has no activity.
     */
    public static final Starter STARTER_NULL = new NullStarter();

    private Starters() {
    }

    public static Starter newStarter(Activity activity) {
        return activity == null ? STARTER_NULL : new ActivityStarter(activity);
    }

    public static Starter newStarter(Fragment fragment) {
        return fragment == null ? STARTER_NULL : new FragmentStarter(fragment);
    }

    /**
     * An activity (found through context wrappers too) gives an activity starter; any other context
     * starts screens in a new task.
     */
    public static Starter newStarter(Context context) {
        if (context == null) {
            return STARTER_NULL;
        }
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper
                && ((ContextWrapper) base).getBaseContext() != null
                && ((ContextWrapper) base).getBaseContext() != base) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            return new ActivityStarter((Activity) base);
        }
        return new ContextStarter(context);
    }
}
