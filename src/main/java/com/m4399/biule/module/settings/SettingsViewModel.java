/*
 * Read-only snapshot of the settings page: the cache size text, the traffic-saving switch and
 * whether logout is offered, all set once in the constructor with no setters.
 */
package com.m4399.biule.module.settings;

import com.m4399.biule.app.BaseViewModel;

/**
 * 设置页面模型.
 */
public class SettingsViewModel extends BaseViewModel {

    /**
     * Kept as a ready-made display string; no size arithmetic or formatting happens here.
     */
    private String mCacheSize;
    private boolean mSaveTrafficEnabled;
    private boolean mLogoutEnabled;

    public SettingsViewModel(String cacheSize, boolean saveTrafficEnabled, boolean logoutEnabled) {
        this.mCacheSize = cacheSize;
        this.mSaveTrafficEnabled = saveTrafficEnabled;
        this.mLogoutEnabled = logoutEnabled;
    }

    public String getCacheSize() {
        return mCacheSize;
    }

    public boolean isSaveTrafficEnabled() {
        return mSaveTrafficEnabled;
    }

    public boolean isLogoutEnabled() {
        return mLogoutEnabled;
    }
}
