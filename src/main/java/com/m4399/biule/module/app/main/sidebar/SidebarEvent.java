/*
 * Carries a show-or-hide flag. The private constructor makes SHOW and HIDE the only instances, so
 * an event can also be matched by reference.
 */
package com.m4399.biule.module.app.main.sidebar;

public class SidebarEvent {
    public static final SidebarEvent SHOW = new SidebarEvent(true);
    public static final SidebarEvent HIDE = new SidebarEvent(false);

    private boolean mShowOrHide;

    private SidebarEvent(boolean showOrHide) {
        mShowOrHide = showOrHide;
    }

    public boolean isShow() {
        return mShowOrHide;
    }

    public boolean isHide() {
        return !mShowOrHide;
    }
}
