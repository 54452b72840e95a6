/*
 * Declares the user-center page: a content view typed to UserInfo that also shows notification
 * counts, plus a presenter that adds a verify-help click. The view side mixes rendering calls for
 * profile, headgear, faction, counters and inbox entries with navigation calls such as startHall
 * and startGain.
 */
package com.m4399.biule.module.user.center;

import android.support.annotation.DrawableRes;

import com.m4399.biule.module.base.content.ContentContract;
import com.m4399.biule.module.message.NotificationCountViewInterface;
import com.m4399.biule.module.user.UserInfo;

public interface CenterContract {
    interface View extends ContentContract.View<UserInfo>, NotificationCountViewInterface {

        void showUser(UserInfo user);

        void showFaction(@DrawableRes int resId);

        void showFactionIcon(String iconName);

        void showPurfle(String purflerUrl);

        void showHeadgear(String headgearUrl);

        /**
         * Carries both whether the headgear has an update and which headgear id it refers to.
         */
        void showHeadgearUpdate(boolean isUpdateHeadgear, String headgearId);

        void showPower(int count);

        void showJokeCount(int jokeCount);

        void showCount(int fansCount, int fansWeeklyNewCount, int followCount);

        void setGameboxFriendsUnread(boolean unread);

        void showImUnread(int count);

        void setSettingsUnreadVisible(boolean unreadVisible);

        /**
         * Each showReceive method takes the text to display and a flag for its new or unread
         * marker.
         */
        void showReceiveFans(String fansCountText, boolean showNewFansTip);

        void showReceiveFunny(String funnyText, boolean unread);

        void showReceiveComment(String commentCountText, boolean showNewCommentTip);

        void showReceiveSystem(String systemDesc, boolean showNewSystemTip);

        void setHeadgearVisible(boolean visible);

        void startConversationList();

        void startHall(int handId);

        void startGain();

        void showPendantTip();

        void startFaction();

        void showGainCode(boolean show);

        void showFollowGuide();

        void showSignIn(UserInfo user);
    }

    interface Presenter extends ContentContract.Presenter<View> {

        void onVerifyHelpClick();
    }
}
