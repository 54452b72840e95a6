/*
 * Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout), written from the app's
 * callers: a small working swipe-to-close layout.
 */
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * What an activity that swipes back offers.
 */
public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /**
     * Slides the activity away and finishes it.
     */
    void scrollToFinishActivity();
}
