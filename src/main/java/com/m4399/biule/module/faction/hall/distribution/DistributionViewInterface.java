/*
 * The view side of the distribution screen, implemented by DistributionFragment. Through it the
 * presenter fills the three planet slots, starts and stops their animations and the comets, and
 * asks for a faction's planet to be opened.
 */
package com.m4399.biule.module.faction.hall.distribution;

import android.support.annotation.DrawableRes;

import com.m4399.biule.module.base.content.ContentViewInterface;

/**
 * 星球分布界面
 * <p>
 */
public interface DistributionViewInterface extends ContentViewInterface<FactionList> {
    void startPlanet(int planet);

    void showCometAnimation();

    void showGold(@DrawableRes int[] drawableIds);

    void showSilver(@DrawableRes int[] drawableIds);

    void showCopper(@DrawableRes int[] drawableIds);

    void showGoldAnimation();

    void showSilverAnimation();

    void showCopperAnimation();

    void stopAnimation();
}
