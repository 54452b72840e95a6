/*
 * Lists what HomePresenter asks the home view to do. It adds these calls on top of the list view
 * contract, the unfollow confirm dialog and starting a tag subscription screen.
 */
package com.m4399.biule.module.user.home;

import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.joke.tag.subscription.SubscriptionActivity;
import com.m4399.biule.module.user.home.follow.UnfollowConfirmView;
import com.m4399.biule.module.user.home.profile.ProfileInfo;

public interface HomeViewInterface extends RecyclerViewInterface, UnfollowConfirmView, SubscriptionActivity.ScreenStarter {
    /**
     * In HomePresenter each follow request starts with onFollowStart, then gets onFollowSuccess on
     * success or onFollowFailure on a failure message.
     */
    void onFollowStart();

    void onFollowFailure();

    void onFollowSuccess(ProfileInfo profile);

    /**
     * Takes a string resource, which the presenter uses for the edit-profile label on one's own
     * home.
     */
    void showEditButton(@StringRes int stringRes);

    void showFollowButton(ProfileInfo profile);

    /**
     *  显示绑定登录账号的引导界面.
     */
    void showBindAccountGuide();

    /**
     * Only the nickname is passed; the view decides when to show it.
     */
    void showNickname(String nickname);

    void showBottomMenuBar();
}
