/*
 * Declares what the profile presenter can ask the header view to do. It can bind the ProfileInfo,
 * show counts, age, tags, the faction icon, popularity and theme tips, and open the faction, hall,
 * theme and tag subscription screens. ProfileViewHolder implements it.
 */
package com.m4399.biule.module.user.home.profile;

import android.support.annotation.DrawableRes;

import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.joke.tag.subscription.SubscriptionActivity;

public interface ProfileItemView extends ItemView, SubscriptionActivity.ScreenStarter {
    void showInformation(ProfileInfo commonModel);

    /**
     * The first string is the favor text and the second the visitor text; isClickable false shows
     * the favor button checked and stops it taking taps.
     */
    void setFavorCount(boolean isClickable, String text, String s);

    void showAge(String ageText, int ageResId, int ageColorId);

    void showFunnyTotal(String funnyTotal);

    void showTag(String tag, String title, int id);

    void showTagList();

    void showNoSubscribe();

    void showMoreIcon();

    void showFactionIcon(@DrawableRes int iconResId);

    void showTotalToast(String message);

    void showThemeGuide();

    void showThemeUpdate();

    void startFaction();

    void startHall(int factionId);

    void startTheme(int id, String uri);

    void setDefaultTheme();

    void setTheme(String url);

    void setThemeUnable();

    void showHeadgear(String headgearUrl);

    void showPopularity(boolean showable, boolean clickable, String text);

    void showPopularityGuide();
}
