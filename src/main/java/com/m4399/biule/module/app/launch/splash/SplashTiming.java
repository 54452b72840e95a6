/*
 * Records SplashPresenter's choice: whether the ad was shown and how long to wait before leaving
 * the splash page.
 */
package com.m4399.biule.module.app.launch.splash;

import com.m4399.biule.app.SceneModel;

/**
 * 保存闪屏界面展示时间线的实体类。
 */
public class SplashTiming extends SceneModel {
    private boolean adShown;
    /**
     * Milliseconds; stays 0 until one of the presenter's show methods sets it.
     */
    private int delay;

    public boolean isAdShown() {
        return adShown;
    }

    public void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
