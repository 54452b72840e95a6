/*
 * Helpers for view layout: setting margins, enlarging a view's touch area through its parent's
 * TouchDelegate, and inflating a layout from a given Context.
 */
package com.m4399.framework.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

/**
 * View工具类
 * 用于View的通用处理
 */
public class ViewUtils {

    /**
     * 设置外边距
     * @param view 要设置的View
     * @param left 左边距
     * @param top 上边距
     * @param right 右边距
     * @param bottom 下边距
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        // Only layout params that carry margins can be changed; any other params, or none yet,
        // just log an error.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams
                    = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginParams.setMargins(left, top, right, bottom);
            // Changing the params object alone does not trigger a new layout pass, so one is
            // requested.
            view.requestLayout();
        } else {
            Log.e("ViewUtils", "v.getLayoutParms not instance ViewGroup.MarginLayoutParms");
        }
    }

    /**
     * 拓宽点击事件响应区域
     * 点击范围只影响该点击UI，对view下方控件无效
     * @param view 要拓展的区域
     * @param top 拓展的宽度
     * @param bottom 拓展的宽度
     * @param left 拓展的宽度
     * @param right 拓展的宽度
     */
    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        // Without a parent there is nowhere to set a TouchDelegate, so nothing is done.
        if (view == null || view.getParent() == null) {
            return;
        }
        ((View) (view.getParent())).post(new Runnable() {
            @Override
            public void run() {
                // Runs posted on the parent, after layout, so getHitRect gives the view's real
                // bounds in parent coordinates.
                Rect bounds = new Rect();
                // The view is enabled as a side effect, even if it was disabled before.
                view.setEnabled(true);
                view.getHitRect(bounds);
                // Top and left subtract, bottom and right add: hit rect (10,10,50,50) with 5 on
                // each side becomes (5,5,55,55).
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                TouchDelegate delegate = new TouchDelegate(bounds, view);
                // A parent holds a single TouchDelegate, so expanding a second child of the same
                // parent replaces the first expansion.
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(delegate);
                }
            }
        });
    }

    /**
     * 加载布局
     */
    public static View inflateView(Context context, int resource, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from the given Context, so that Context's theme applies to the
        // inflated views.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(resource, root, attachToRoot);
    }
}
