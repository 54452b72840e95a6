/*
 * Callbacks the presenter uses to refresh one field of the profile screen after an edit, on top of
 * the load callbacks from ContentViewInterface and setLoginWay from SetWayView.
 */
package com.m4399.biule.module.user.profile;

import com.m4399.biule.module.base.content.ContentViewInterface;
import com.m4399.biule.module.user.profile.login.LoginWayContract;

public interface ProfileViewInterface extends ContentViewInterface<ProfileModel>, LoginWayContract.SetWayView {
    void onAvatarChanged(String avatarUrl);

    void onNicknameChanged(String nickname);

    void onBirthdayChanged(String birthdayText, String zodiac);

    void onSignatureChanged(String signature);

    void onGenderChanged(String gender);
}
