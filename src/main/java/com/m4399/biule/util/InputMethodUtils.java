/*
 * Shows and hides the soft keyboard through InputMethodManager, and releases an activity's views
 * from that manager when the activity is torn down. release hides the keyboard for the window's
 * decor view. It then reads the manager's view fields by reflection and nulls each one whose view
 * belongs to that activity.
 */
package com.m4399.biule.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.m4399.biule.app.Biule;

import java.lang.reflect.Field;

/**
 * 软键盘的显示和隐藏。
 */
public class InputMethodUtils {

    /**
     * 输入法管理器里指向视图的字段；界面销毁时清掉，免得它们留住已销毁的界面。
     */
    private static final String[] VIEW_FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    private InputMethodUtils() {
    }

    private static InputMethodManager getManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 给视图输入焦点并弹出软键盘。
     */
    public static void showSoftInput(View view) {
        view.requestFocus();
        // Focus is requested first because the input method serves the focused view; SHOW_IMPLICIT
        // marks the request as one the user did not ask for directly.
        getManager(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 延迟 delayMillis 毫秒后弹出软键盘，等视图先完成布局。
     */
    public static void showSoftInputDelayed(final View view, long delayMillis) {
        // Posting through the view runs the call on its UI thread after delayMillis.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(view);
            }
        }, delayMillis);
    }

    public static void hideSoftInput(View view) {
        getManager(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 软键盘当前是否在为某个视图输入。
     */
    public static boolean isSoftInputActive() {
        return getManager(Biule.getContext()).isActive();
    }

    /**
     * 界面销毁时调用：收起软键盘，并让输入法管理器放开这个界面的视图。
     */
    public static void release(Activity activity) {
        InputMethodManager manager = getManager(activity.getApplicationContext());
        // peekDecorView does not create a decor view; if there is none, there is no window token
        // to hide the keyboard from.
        View decor = activity.getWindow() == null ? null : activity.getWindow().peekDecorView();
        if (decor != null) {
            manager.hideSoftInputFromWindow(decor.getWindowToken(), 0);
        }
        for (String name : VIEW_FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(manager);
                // Only views whose context is this activity are cleared, so a view belonging to
                // another live activity stays registered.
                if (value instanceof View && ((View) value).getContext() == activity) {
                    field.set(manager, null);
                }
            } catch (NoSuchFieldException | IllegalAccessException | RuntimeException e) {
                // 字段因系统版本而异，没有就跳过。
            }
        }
    }
}
