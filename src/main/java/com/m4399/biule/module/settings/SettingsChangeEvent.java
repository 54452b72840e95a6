package com.m4399.biule.module.settings;

import com.m4399.biule.app.BaseEvent;

public class SettingsChangeEvent extends BaseEvent {

    /**
     * Mode tells a receiver which flags were set; a new event starts as MODE_NONE with all flags
     * false.
     */
    public static final int MODE_NONE = 0, MODE_TRAFFIC = 1, MODE_LOGIN = 2;
    private int mode = MODE_NONE;
    private boolean firstFlag, secondFlag, thirdFlag;

    public int getMode() {
        return mode;
    }

    public boolean isFirstFlag() {
        return firstFlag;
    }

    public boolean isSecondFlag() {
        return secondFlag;
    }

    public boolean isThirdFlag() {
        return thirdFlag;
    }

    /**
     * Sets MODE_LOGIN with the first and second flags; the third flag stays false.
     */
    public static SettingsChangeEvent ofTrafficAndLogin(boolean firstFlag, boolean secondFlag) {
        SettingsChangeEvent event = new SettingsChangeEvent();
        event.mode = MODE_LOGIN;
        event.firstFlag = firstFlag;
        event.secondFlag = secondFlag;
        return event;
    }

    /**
     * Sets MODE_TRAFFIC with only the third flag; SettingsPresenter.setTrafficSave posts it with
     * the switch state.
     */
    public static SettingsChangeEvent ofLogin(boolean thirdFlag) {
        SettingsChangeEvent event = new SettingsChangeEvent();
        event.mode = MODE_TRAFFIC;
        event.thirdFlag = thirdFlag;
        return event;
    }

}
