/*
 * Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout), written from the app's
 * callers: a small working swipe-to-close layout.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Window helpers for swiping back.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Makes the activity's window translucent, so the activity below shows while this one slides
     * away.
     */
    public static void convertActivityToTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
            return;
        }
        try {
            Class<?> callback = null;
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                if (c.getSimpleName().contains("TranslucentConversionListener")) {
                    callback = c;
                }
            }
            Method convert = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    ? Activity.class.getDeclaredMethod("convertToTranslucent", callback, android.app.ActivityOptions.class)
                    : Activity.class.getDeclaredMethod("convertToTranslucent", callback);
            convert.setAccessible(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                convert.invoke(activity, null, null);
            } else {
                convert.invoke(activity, new Object[]{null});
            }
        } catch (Throwable t) {
            Log.w("SwipeBackLayout", "window not made translucent", t);
        }
    }
}
