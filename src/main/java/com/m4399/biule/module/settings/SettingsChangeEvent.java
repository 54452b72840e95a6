package com.m4399.biule.module.settings;

import com.m4399.biule.app.BaseEvent;

public class SettingsChangeEvent extends BaseEvent {

    /**
     * Mode tells a receiver which flags were set; a new event starts as MODE_NONE with all flags
     * false.
     */
    public static final int MODE_NONE = 0, MODE_TRAFFIC = 1, MODE_NETWORK = 2;
    private int mode = MODE_NONE;
    private boolean wifi, mobile, trafficSave;

    public int getMode() {
        return mode;
    }

    public boolean isWifi() {
        return wifi;
    }

    public boolean isMobile() {
        return mobile;
    }

    public boolean isTrafficSave() {
        return trafficSave;
    }

    /**
     * Sets MODE_NETWORK with the wifi and mobile flags; trafficSave stays false.
     */
    public static SettingsChangeEvent ofNetwork(boolean wifi, boolean mobile) {
        SettingsChangeEvent event = new SettingsChangeEvent();
        event.mode = MODE_NETWORK;
        event.wifi = wifi;
        event.mobile = mobile;
        return event;
    }

    /**
     * Sets MODE_TRAFFIC with only the trafficSave flag; SettingsPresenter.setTrafficSave posts it with
     * the switch state.
     */
    public static SettingsChangeEvent ofTrafficSave(boolean trafficSave) {
        SettingsChangeEvent event = new SettingsChangeEvent();
        event.mode = MODE_TRAFFIC;
        event.trafficSave = trafficSave;
        return event;
    }

}
