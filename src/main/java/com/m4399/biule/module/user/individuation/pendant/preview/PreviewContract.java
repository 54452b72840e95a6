package com.m4399.biule.module.user.individuation.pendant.preview;

import android.support.annotation.DrawableRes;

import com.m4399.biule.module.base.content.ContentContract;

/**
 * Splits the pendant preview screen into two parts. The passive View only renders the user's
 * avatar, name, faction, pendant images, tip and action button. The Presenter decides what to show
 * and reacts when the button is pressed.
 */
public interface PreviewContract {
    interface View extends ContentContract.View<Void> {
        void showAvatar(String avatarUrl);

        void showVerifyIcon(int verifyIcon);

        void showUsername(String username);

        void showFaction(@DrawableRes int faction);

        void showButton(String text);

        void showButtonEnable(boolean enable);

        void showPurfle(String url);

        void showHeadgear(String url);

        void showTip(String info);

        void showNoHeadgearTip();

        void hidePowerTip();
    }

    interface Presenter extends ContentContract.Presenter<View> {
        void onReplaceClick();
    }
}
