package com.m4399.biule.module.fight.intro;

import com.m4399.biule.app.BasePagePresenter;

/**
 * 斗图介绍: the start button shows only on the last intro page and opens the fight list.
 */
public class IntroPresenter extends BasePagePresenter<IntroContract.View> {

    /**
     * position runs from 0 to count - 1; only the last page shows the start button.
     */
    public void onPageChanged(int position, int count) {
        getView().setStartPlayVisible(position == count - 1);
    }

    public void onStartClick() {
        getView().startFight();
    }
}
