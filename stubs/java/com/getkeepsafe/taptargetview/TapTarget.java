/*
 * Stand-in for the TapTargetView library (com.getkeepsafe.taptargetview), written from the app's
 * callers: a small working highlight overlay.
 */
package com.getkeepsafe.taptargetview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * What to highlight (a view), the text shown next to it and how it looks.
 */
public class TapTarget {

    final View view;
    final CharSequence title;
    final CharSequence description;
    private int outerCircleColorRes = -1;
    private int targetRadiusDp = 44;
    private boolean transparentTarget;

    private TapTarget(View view, CharSequence title, CharSequence description) {
        if (view == null) {
            throw new IllegalArgumentException("Given null view to target");
        }
        this.view = view;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, CharSequence title) {
        return new TapTarget(view, title, null);
    }

    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget(view, title, description);
    }

    /**
     * @param color colour resource of the big circle around the target
     */
    public TapTarget outerCircleColor(int color) {
        outerCircleColorRes = color;
        return this;
    }

    /**
     * @param radius radius of the target circle, in dp
     */
    public TapTarget targetRadius(int radius) {
        targetRadiusDp = radius;
        return this;
    }

    /**
     * @param transparent true to leave the target circle clear, so the view itself shows through
     */
    public TapTarget transparentTarget(boolean transparent) {
        transparentTarget = transparent;
        return this;
    }

    int outerCircleColor(Context context, int fallback) {
        return outerCircleColorRes == -1 ? fallback : ContextCompat.getColor(context, outerCircleColorRes);
    }

    int targetRadiusDp() {
        return targetRadiusDp;
    }

    boolean isTransparentTarget() {
        return transparentTarget;
    }

    /**
     * The view's bounds on screen.
     */
    Rect bounds() {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
