/*
 * Declares the presenter callbacks that the profile header view holder invokes, mostly one per
 * tappable area, on top of ItemPresenterInterface binding ProfileItemView to ProfileInfo.
 */
package com.m4399.biule.module.user.home.profile;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public interface ProfileItemPresentable extends ItemPresenterInterface<ProfileItemView, ProfileInfo> {
    /**
     * index is the value given to showTag for the tapped tag cell.
     */
    void onTagClick(int index);

    void onFavorClick();

    void onFactionClick();

    void onTotalClick();

    void onFocusClick();

    void onJokeClick();

    void onProfileClick();

    void onCountClick();

    void onTagListClick();

    void onFanClick();

    void onThemeClick();

    void onCommentClick();

    /**
     * eventValue is the label carried by the tip that was tapped.
     */
    void onThemeTipClick(String eventValue);

    void onPopularityClick();

    void onRobPopularityClick();

    void onPopularityFightClick();
}
