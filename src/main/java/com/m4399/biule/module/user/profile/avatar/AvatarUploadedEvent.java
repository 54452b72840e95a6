/*
 * Event carrying one avatar string, set once in the constructor and read back through getAvatar.
 */
package com.m4399.biule.module.user.profile.avatar;

import com.m4399.biule.app.BaseEvent;

public class AvatarUploadedEvent extends BaseEvent {
    private String mAvatar;

    public AvatarUploadedEvent(String avatar) {
        mAvatar = avatar;
    }

    public String getAvatar() {
        return mAvatar;
    }
}
