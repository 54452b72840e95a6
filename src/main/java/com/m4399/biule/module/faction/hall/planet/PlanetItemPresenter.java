/*
 * Binds one ranked member to its row and opens that member's home page when the row is tapped. The
 * rank text depends on the list position and on whether the ranking's faction is the signed-in
 * user's own.
 */
package com.m4399.biule.module.faction.hall.planet;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class PlanetItemPresenter extends ItemPresenter<PlanetItemContract.View, PlanetItem>
    implements PlanetItemContract.presenter {

    @Override
    public void bindView(PlanetItemContract.View view, PlanetItem item, int position) {
        bindPlanetItem(view, item, position);
    }

    public void bindPlanetItem(PlanetItemContract.View view, PlanetItem item, int position) {
        super.bindView(view, item, position);
        PlanetMember member = item.getMember();
        // Positions count from the head card at 0. For the own faction, position 1 is the user's
        // own entry and gets an empty rank, while position 2 shows "1". For another faction,
        // position 1 shows "1".
        String rank = "";
        if(member.getFactionId() == UserManager.getInstance().getFactionId()) {
             // the user's own entry leads the list of their faction, so ranks shift by one
             if(position != 1) {
                 rank = "" + (position - 1);
             }
        }else {
            rank = "" + position;
        }

        // The icon path is turned into a full URL before it reaches the view.
        getView().addItem(rank,
                            ApiEnvironment.getImageUrl(member.getUserIcon()),
                            member.getUsername(),
                            member.getWeek(),
                            member.getVerifyInfo());


    }

    @Override
    public void onItemClick() {
        UmengAnalytics.onEvent("action_faction_hall_planet_list");
        UmengAnalytics.onEventParameter("action_user_home_enter", "feature", "派系势力榜-项");
        PlanetItem item = getLegacyItem();
        getView().startHome(item.getUserId());
    }
}
