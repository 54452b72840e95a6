/*
 * Value object passed from NotificationPresenter to the view. It carries four notice flags fixed
 * at construction and a sound flag set separately through setSound.
 */
package com.m4399.biule.module.settings.notification;

import com.m4399.biule.app.SceneModel;

public class NotificationSettings extends SceneModel {
    /**
     * Preference key shared by the presenter's read in loadContent and its write in
     * setChatSoundEnabled.
     */
    public static final String KEY_CHAT_SOUND = "im.chat.sound";
    public static final String KEY_CHAT_SOUND_REMIND = "im.chat.sound.remind";

    private boolean funny;
    private boolean comment;
    private boolean system;
    private boolean fan;
    /**
     * Stays false until setSound is called, because the constructor does not take it.
     */
    private boolean sound;

    public NotificationSettings(boolean funny, boolean comment, boolean system, boolean fan) {
        this.funny = funny;
        this.comment = comment;
        this.system = system;
        this.fan = fan;
    }

    public boolean getFunny() {
        return funny;
    }

    public boolean getComment() {
        return comment;
    }

    public boolean getSystem() {
        return system;
    }

    public boolean getFan() {
        return fan;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public boolean getSound() {
        return sound;
    }
}
