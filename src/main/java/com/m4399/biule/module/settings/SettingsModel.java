/*
 * Holds the values SettingsPresenter.loadContent reads off the main thread: formatted cache-size
 * text, the traffic-save preference and login state. SettingsFragment.onLoaded copies them onto
 * the screen; only the constructor sets them.
 */
package com.m4399.biule.module.settings;

import com.m4399.biule.app.SceneModel;

public class SettingsModel extends SceneModel {

    /**
     * 环境配置
     */
    public static final String ENV_KEY = "settings.env";
    private String cacheSize;
    private boolean trafficSaveOn;
    private boolean loggedIn;

    public SettingsModel(String cacheSize, boolean trafficSaveOn, boolean loggedIn) {
        this.cacheSize = cacheSize;
        this.trafficSaveOn = trafficSaveOn;
        this.loggedIn = loggedIn;
    }

    public String getCacheSize() {
        return cacheSize;
    }

    public boolean isTrafficSaveOn() {
        return trafficSaveOn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

}
