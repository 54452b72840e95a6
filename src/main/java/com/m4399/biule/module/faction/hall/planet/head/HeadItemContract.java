/*
 * Contract for the faction head card: the presenter picks per-faction resource ids and hands them
 * to the view, and it starts or cancels the ring animation as the card is bound, resumed or
 * paused. Every show method takes resource ids except showProperty, which takes finished text.
 */
package com.m4399.biule.module.faction.hall.planet.head;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.ItemView;

interface HeadItemContract {
    interface View extends ItemView {
        void showPlanetImage(@DrawableRes int resId);

        void showAvatar(@DrawableRes int drawableRes, @StringRes int stringRes);

        void showGravity(@StringRes int stringRes);

        void showSpecies(@StringRes int stringRes);

        void showSkill(@StringRes int stringRes);

        void showTitle(@StringRes int stringRes);

        void showProperty(String property);

        void cancelCircleAnimator();

        void startCircleAnimator();
    }

    interface Presenter extends ItemPresenterInterface<View, HeadItem> {
    }
}
