/*
 * View contract for the user center screen. It builds on the UserInfo content view, notification
 * counts and the screen starters of the fight home and tag subscription screens. The show methods
 * render counts, badges and profile parts, and the start methods open other screens.
 */
package com.m4399.biule.module.user.center;

import android.support.annotation.DrawableRes;

import com.m4399.biule.module.base.content.ContentViewInterface;
import com.m4399.biule.module.fight.home.HomeActivity;
import com.m4399.biule.module.joke.tag.subscription.SubscriptionActivity;
import com.m4399.biule.module.message.NotificationCountViewInterface;
import com.m4399.biule.module.user.UserInfo;

/**
 * 用户信息界面接口。
 */
public interface CenterViewInterface extends ContentViewInterface<UserInfo>, HomeActivity.ScreenStarter,
        NotificationCountViewInterface, SubscriptionActivity.ScreenStarter {
    /**
     * Takes a drawable resource id, as the annotation requires, rather than a URL.
     */
    void showPendant(@DrawableRes int pendantResource);

    void showReceiveFans(String unit, int count);

    void showReceiveFunny(String unit, int count);

    /**
     * Comment and system entries take an avatar URL with their count, while fans and funny entries
     * take a unit string instead.
     */
    void showReceiveComment(String avatarUrl, int count);

    void showReceiveSystem(String avatarUrl, int count);

    void showImUnread(int count);

    void showGainCode(boolean animation);

    void showCount(int follows, int fans, int unfollow);

    void showJokeCount(int count);

    void showCircleUnread();

    void showPower(int power);

    void showUser(UserInfo user);

    void showSignIn(UserInfo user);

    void showFactionIcon(String iconName);

    void showFactionTip();

    void dismissToolTip();

    void setSettingsUnreadVisible(boolean visible);

    void startConversationList();

    void startFactionTask();

    void startHall(int ordinal);

    void startGain();

    void startFaction();
}
