/*
 * Callbacks the faction hall presenter uses to drive the hall view. Show methods fill in views,
 * start methods open other screens, and setToolBarTitle also records the faction id that later
 * start calls need.
 */
package com.m4399.biule.module.faction.hall;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.app.ViewInterface;

public interface HallViewInterface extends ViewInterface {
    void startPlanet();

    void startCode();

    void showUsername(String username);

    void showLightDialog(int factionId);

    void showPower(String total, String power);

    void startExplanation();

    void startTask();

    void setToolBarTitle(int factionId, String faction);

    void showAvatar();

    /**
     * All four arguments are resource ids, not values: one string resource and three drawables.
     */
    void showPlanet(@StringRes int planetName, @DrawableRes int planetBackground, @DrawableRes int planetBottom, @DrawableRes int planetCharacter);

    void showBubble(String text,String tipUrl);

    void startDistribution();

    void showTaskFlash();

    void startUrl(String url);

    void startHome(int userId);
}
