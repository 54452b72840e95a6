/*
 * Decides whether an Activity, or the Activity a Context wraps one level deep, has finished or
 * been destroyed. isContextDestroyed unwraps the Context and hands the Activity to
 * isActivityFinishedOrDestroyed, which checks isDestroyed only on API levels where it exists.
 */
package com.m4399.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class ActivityUtils {
    /**
     * Context对应的Activity是否已结束或销毁，非Activity的Context返回false
     */
    public static boolean isContextDestroyed(Context context) {
        if (context instanceof Activity) {
            return isActivityFinishedOrDestroyed((Activity) context);
        } else if (context instanceof ContextWrapper) {
            // Only one level of wrapping is unwrapped; a wrapper around another wrapper of an
            // Activity falls through and returns false.
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return isActivityFinishedOrDestroyed((Activity) baseContext);
            }
        }
        return false;
    }

    /**
     * Activity是否已结束或销毁，activity为null时返回true
     */
    public static boolean isActivityFinishedOrDestroyed(Activity activity) {
        boolean destroyed = true;
        if (activity != null) {
            // isDestroyed exists from API 17 (JELLY_BEAN_MR1); older devices rely on isFinishing
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                destroyed = activity.isFinishing() || activity.isDestroyed();
            } else {
                destroyed = activity.isFinishing();
            }
        }
        return destroyed;
    }
}
