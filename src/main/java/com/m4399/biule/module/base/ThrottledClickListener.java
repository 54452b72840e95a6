/*
 * onClick calls onThrottledClick only for clicks that get through; create adapts an existing
 * listener to the same throttling.
 */
package com.m4399.biule.module.base;

import android.view.View;

/**
 * Click listener that ignores clicks within a second of the last handled one.
 */
public abstract class ThrottledClickListener implements View.OnClickListener {
    private static final long DEBOUNCE_INTERVAL_MS = 1000;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Ignored clicks leave lastClickTime alone, so clicks at 0, 600 and 1100 ms handle the
        // first and the third. Because lastClickTime starts at 0, the first click passes.
        if ((currentTime - lastClickTime) < DEBOUNCE_INTERVAL_MS) {
            return;
        }
        lastClickTime = currentTime;

        onThrottledClick(v);
    }

    public abstract void onThrottledClick(View v);

    public static ThrottledClickListener create(final View.OnClickListener wrapped) {
        return new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                wrapped.onClick(v);
            }
        };
    }
}
