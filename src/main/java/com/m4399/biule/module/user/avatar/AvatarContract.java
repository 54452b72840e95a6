/*
 * Declares the view and presenter roles for the avatar page: the view renders avatar and headgear
 * URLs, and the presenter handles two button clicks.
 */
package com.m4399.biule.module.user.avatar;

import com.m4399.biule.app.Contract;

public interface AvatarContract {

    interface View extends Contract.View {

        void showAvatar(String avatarUrl);

        void showHeadgear(String headgearUrl);
    }

    interface Presenter extends Contract.Presenter<View> {

        void onModifyClick();

        void onSettingsClick();
    }
}
