/*
 * Declares the view side of the fight home screen: a recycler list that can also start fights,
 * create new ones, show the start limit and open a user's home page.
 */
package com.m4399.biule.module.fight.home;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.fight.FightActivity;
import com.m4399.biule.module.fight.FightContract;

public interface HomeContract {
    interface View extends RecyclerViewInterface,
            FightActivity.ScreenStarter,
            FightContract.NewFightView,
            FightContract.StartFightView,
            FightContract.StartLimitView,
            com.m4399.biule.module.user.home.HomeActivity.ScreenStarter {
        void showHomeTitle(String nickName);

        void showStartButton();

        void showUserHomeMenu();
    }
}
