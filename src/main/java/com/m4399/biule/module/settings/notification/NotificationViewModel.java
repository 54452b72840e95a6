/*
 * Read-only holder for three notification switches (funny content, comments and system messages),
 * fixed at construction.
 */
package com.m4399.biule.module.settings.notification;

import com.m4399.biule.app.BaseViewModel;

/**
 * 通知首选页面模型.
 */
public class NotificationViewModel extends BaseViewModel {
    private boolean mNotifyFunnyEnabled;
    private boolean mNotifyCommentEnabled;
    private boolean mNotifySystemEnabled;

    /**
     * All three parameters are booleans, so swapped arguments still compile. Callers must pass
     * them in the order funny, comment, system, which matches the getters.
     */
    public NotificationViewModel(boolean notifyFunnyEnabled, boolean notifyCommentEnabled, boolean notifySystemEnabled) {
        this.mNotifyFunnyEnabled = notifyFunnyEnabled;
        this.mNotifyCommentEnabled = notifyCommentEnabled;
        this.mNotifySystemEnabled = notifySystemEnabled;
    }

    public boolean isNotifyFunnyEnabled() {
        return mNotifyFunnyEnabled;
    }

    public boolean isNotifyCommentEnabled() {
        return mNotifyCommentEnabled;
    }

    public boolean isNotifySystemEnabled() {
        return mNotifySystemEnabled;
    }
}
