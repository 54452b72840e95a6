package com.m4399.biule.module.user;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

/**
 * The MVP contract for user scene.
 */
public interface UserContract {
    /**
     * Binds the current user's display data to the item's widgets.
     */
    interface View {
        /**
         * Bind url of avatar to imageview.
         *
         * @param imageUrl url of image.
         */
        void bindAvatar(String imageUrl);

        /**
         * Bind nickname to textview.
         *
         * @param nickname nickname of user.
         */
        void bindNickname(String nickname);

        /**
         * Bind color of nickname to textview.
         *
         * @param color color of text.
         */
        void bindNicknameColor(@ColorInt int color);

        /**
         * Bind the verify icon or hint to imageview/textview.
         *
         * @param isVerified  whether is verified.
         * @param verifyIcon  the id of verify icon of user.
         */
        void bindVerify(boolean isVerified, @DrawableRes int verifyIcon);
    }

    /**
     * Click callbacks from the user views.
     */
    interface Presenter {
        /**
         * On click avatar image.
         */
        void onAvatarClick();

        /**
         * On click nickname text.
         */
        void onNicknameClick();
    }
}
