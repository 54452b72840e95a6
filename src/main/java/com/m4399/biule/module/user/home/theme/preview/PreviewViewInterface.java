/*
 * Rendering calls the preview presenter makes on its view; each takes a ready value, such as an
 * already resolved URL or a formatted button label.
 */
package com.m4399.biule.module.user.home.theme.preview;

import android.support.annotation.DrawableRes;

import com.m4399.biule.app.ViewInterface;

public interface PreviewViewInterface extends ViewInterface {
    void showAvatar(String url);

    void showUserName(String username);

    void showTheme(String url);

    void showPower(int power);

    void showDefaultTheme();

    void showButton(String text);

    void showButtonEnable(boolean enable);

    void showVerifyIcon(@DrawableRes int iconRes);
}
