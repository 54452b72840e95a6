/*
 * View helpers: typed lookups, null-tolerant show and hide, parent and index queries, padding and
 * dialog-button access, and icon setters. Every icon setter goes through getDrawable, which caches
 * each resource's Drawable.ConstantState in a shared SparseArray and builds a new Drawable from it
 * on each call, so views never share one mutable Drawable; the cache lives until clearCache.
 */
package com.m4399.biule.util;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视图工具。
 * <p>
 * 设置图标的方法把已经加载过的图标按资源 id 缓存起来，界面销毁时用 {@link #clearCache()} 清空。
 */
public class ViewUtils {

    /**
     * SparseArray isn't thread-safe, so every read, write and clear holds its monitor.
     */
    private static final SparseArray<Drawable.ConstantState> DRAWABLE_CACHE = new SparseArray<>();

    private ViewUtils() {
    }

    /**
     * 清空图标缓存。
     */
    public static void clearCache() {
        synchronized (DRAWABLE_CACHE) {
            DRAWABLE_CACHE.clear();
        }
    }

    /**
     * 取资源 id 对应的图标；0 为没有图标，返回 null。
     */
    private static Drawable getDrawable(View view, int resId) {
        // 0 means "no icon", so the setters pass null and remove the drawable in that slot.
        if (resId == 0) {
            return null;
        }
        Drawable.ConstantState state;
        synchronized (DRAWABLE_CACHE) {
            state = DRAWABLE_CACHE.get(resId);
        }
        if (state != null) {
            // newDrawable gives a fresh instance sharing the cached state, built with this view's
            // Resources.
            return state.newDrawable(view.getResources());
        }
        // A miss loads outside the lock; two threads missing at once both load, and the later put
        // just replaces the first entry. Drawables without a ConstantState are never cached and
        // load again each time.
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), resId);
        if (drawable != null && drawable.getConstantState() != null) {
            synchronized (DRAWABLE_CACHE) {
                DRAWABLE_CACHE.put(resId, drawable.getConstantState());
            }
        }
        return drawable;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View parent, int id) {
        // T is inferred from the caller's target type; a wrong type fails with ClassCastException
        // at the call site, not here.
        return (T) parent.findViewById(id);
    }

    public static <T extends View> T find(View parent, int id) {
        return findView(parent, id);
    }

    public static View findById(View parent, int id) {
        return parent.findViewById(id);
    }

    /**
     * 父视图；视图不在视图组里时返回 null。
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T getParent(View view) {
        if (view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        // A window's root view has a non-View parent, so it yields null just like a detached view.
        return parent instanceof View ? (T) parent : null;
    }

    public static <T extends View> T getParentView(View view) {
        return getParent(view);
    }

    /**
     * 一个控件所在的整条栏（它的父视图），显示或隐藏时连同栏里的其他视图一起。
     */
    public static <T extends View> T getTarget(View view) {
        return getParent(view);
    }

    /**
     * 对话框的确定按钮。
     */
    public static Button getButton(DialogInterface dialog) {
        if (dialog instanceof AlertDialog) {
            return ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        return ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * 子视图在父视图中的位置；父视图不是视图组时返回 -1。
     */
    public static int indexOf(ViewParent parent, View child) {
        // indexOfChild also returns -1 when child isn't in that group.
        return parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(child) : -1;
    }

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            // GONE, not INVISIBLE, so the hidden view also gives up its layout space.
            view.setVisibility(View.GONE);
        }
    }

    public static void setText(TextView view, int resId) {
        view.setText(resId);
    }

    /**
     * 底部内边距，以像素计，其余三边不变。
     */
    public static void setPaddingBottom(View view, int px) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), px);
    }

    /**
     * 文字左边的图标；0 为去掉图标。
     */
    public static void setLeftDrawable(TextView view, int resId) {
        Drawable[] drawables = view.getCompoundDrawables();
        // getCompoundDrawables returns left, top, right, bottom; the other three slots are passed
        // back unchanged, and the new icon is sized to its intrinsic bounds.
        view.setCompoundDrawablesWithIntrinsicBounds(getDrawable(view, resId), drawables[1], drawables[2], drawables[3]);
    }

    /**
     * 按钮的图标，放在文字左边；0 为去掉图标。
     */
    public static void setIcon(TextView view, int resId) {
        setLeftDrawable(view, resId);
    }

    /**
     * 文字右边的图标（例如展开、收起的箭头）；0 为去掉图标。
     */
    public static void setCompoundDrawable(TextView view, int resId) {
        Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], getDrawable(view, resId), drawables[3]);
    }

    /**
     * 视图的图片：图片视图设为图片，文字视图设为文字上方的图标，其他视图设为背景；0 为去掉。
     */
    public static void setDrawable(View view, int resId) {
        Drawable drawable = getDrawable(view, resId);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Drawable[] drawables = textView.getCompoundDrawables();
            // The drawable goes in the top slot, keeping left, right and bottom.
            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawable, drawables[2], drawables[3]);
        } else {
            // Any other view gets it as background; resId 0 clears the background.
            view.setBackgroundDrawable(drawable);
        }
    }
}
