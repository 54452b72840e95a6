/*
 * Groups the detail view contract. It joins the recycler, new-round, start-fight and
 * gallery-starter views with guide and showcase calls.
 */
package com.m4399.biule.module.fight.detail;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.fight.FightContract;
import com.m4399.biule.route.RouteManager;

public interface DetailContract {

    interface View extends RecyclerViewInterface, FightContract.NewRoundView, FightContract.StartFightView,
            RouteManager.GalleryStarter {
        void showFightGone();

        void showGuide();

        void showOccupantShowcase(boolean fromItemView);
    }
}
