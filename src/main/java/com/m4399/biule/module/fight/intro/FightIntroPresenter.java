package com.m4399.biule.module.fight.intro;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.module.fight.FightActivity;

/**
 * 火拼介绍: the start button shows only on the last intro page and opens the fight list.
 */
public class FightIntroPresenter extends BasePagePresenter<FightIntroContract.View> {

    /**
     * position runs from 0 to count - 1; only the last page shows the start button.
     */
    public void onPageChanged(int position, int count) {
        getView().setStartPlayVisible(position == count - 1);
    }

    /**
     * The presenter itself is the starter of the fight list.
     */
    public void onStartClick() {
        FightActivity.start(this);
    }
}
