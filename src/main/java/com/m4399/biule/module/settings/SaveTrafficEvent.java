/*
 * Carries one change in traffic-saving state, tagged with where it came from. fromNetwork records
 * the Wi-Fi and mobile connection flags, and fromSettings records the user's enabled switch. The
 * bare constructor tags the event as launch and leaves every flag false.
 */
package com.m4399.biule.module.settings;

/**
 * 是否开启省流量模式.
 */
public class SaveTrafficEvent {

    public static final int FROM_LAUNCH = 0;
    public static final int FROM_SETTINGS = 1;
    public static final int FROM_NETWORK = 2;

    /**
     * Holds one of the FROM_* constants. Each factory fills only its own flags and leaves the rest
     * false, so readers should check only the fields that match this value.
     */
    private int mFrom;
    private boolean mWifi;
    private boolean mMobile;
    private boolean mSaveTrafficEnabled;

    public SaveTrafficEvent() {
        mFrom = FROM_LAUNCH;
    }

    public int getFrom() {
        return mFrom;
    }

    public boolean isWifi() {
        return mWifi;
    }

    public boolean isMobile() {
        return mMobile;
    }

    public boolean isSaveTrafficEnabled() {
        return mSaveTrafficEnabled;
    }

    public static SaveTrafficEvent fromNetwork(boolean wifi, boolean mobile) {
        SaveTrafficEvent event = new SaveTrafficEvent();
        event.mFrom = FROM_NETWORK;
        event.mWifi = wifi;
        event.mMobile = mobile;
        return event;
    }

    public static SaveTrafficEvent fromSettings(boolean enabled) {
        SaveTrafficEvent event = new SaveTrafficEvent();
        event.mFrom = FROM_SETTINGS;
        event.mSaveTrafficEnabled = enabled;
        return event;
    }
}
