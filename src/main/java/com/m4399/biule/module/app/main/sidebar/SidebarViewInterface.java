/*
 * Callbacks SidebarPresenter uses to update the sidebar: the new-version tip, the avatar around a
 * login, and the user display. The toast and notification-count calls come from the extended
 * interfaces.
 */
package com.m4399.biule.module.app.main.sidebar;

import com.m4399.biule.app.ViewInterface;
import com.m4399.biule.module.notification.NotificationCountViewInterface;
import com.m4399.biule.module.user.UserModel;

public interface SidebarViewInterface extends ViewInterface, NotificationCountViewInterface {
    void onNewVersion();

    void onLogin();

    void onLoginSuccess();

    void onLoginFailure();

    void onShowUser(UserModel user);
}
