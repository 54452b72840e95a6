/*
 * Static helpers that find the Activity behind a Context and switch its window between full screen
 * and normal. hideSystemUi sets the FLAG_FULLSCREEN window flag and immersive-sticky system UI
 * flags, together with layout flags, so content lays out behind the hidden bars. showSystemUi
 * clears the window flag and resets all system UI flags.
 */
package com.m4399.biule.module.base.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.WindowManager;

/**
 * 全屏播放时隐藏、恢复系统栏。
 */
public class FullScreenHelper {

    /**
     * Only static helpers are offered; the private constructor prevents instances.
     */
    private FullScreenHelper() {
    }

    /**
     * 取出 context 所属的 Activity：context 本身或它包装的 Activity。
     */
    public static Activity getActivity(Context context) {
        // Follows the chain of base contexts. Activity is itself a ContextWrapper, so it is
        // checked inside the loop, and a context that is not a wrapper ends the search.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // hideSystemUi and showSystemUi do not catch this, so a context without an Activity makes
        // them throw too.
        throw new IllegalArgumentException("The context is not attached to an activity.");
    }

    public static void hideSystemUi(Context context) {
        Activity activity = getActivity(context);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showSystemUi(Context context) {
        Activity activity = getActivity(context);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SYSTEM_UI_FLAG_VISIBLE is 0, so the layout flags are also cleared and content no longer
        // extends under the bars.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
