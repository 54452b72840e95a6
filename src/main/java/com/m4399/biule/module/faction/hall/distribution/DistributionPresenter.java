/*
 * Loads the faction list, places the factions onto the gold, silver and copper slots in list
 * order, and tells the view which images to show and which slot to animate. The user's faction id
 * comes from the launch arguments. planetFactionIds records which faction sits in each slot, so
 * clicks and the choice of animation can look it up. The loaded flag keeps onResume from
 * restarting animations before the first successful load, and onPause stops them.
 */
package com.m4399.biule.module.faction.hall.distribution;

import android.os.Bundle;

import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.faction.hall.FactionInfo;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 星球分布的展示逻辑
 * <p>
 */
public class DistributionPresenter extends ContentPresenter<DistributionViewInterface, FactionList> {
    /**
     * Faction id per slot: index 0 is gold, 1 is silver and 2 is copper. Each entry stays 0 until
     * showFactions fills it.
     */
    private int[] planetFactionIds = new int[3];
    private int factionId;
    private boolean loaded;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        factionId = arguments.getInt("com.m4399.biule.extra.FACTION_ID");
    }

    @Override
    protected void loadContent() {
        ApiManager.request(new FactionsRequest())
                .subscribe(new ApiSubscriber<FactionsRequest>() {
                    @Override
                    public void onFinish(FactionsRequest response) {
                        handleResponse(response, response.getFactions());
                    }
                });
    }

    @Override
    protected void onLoadSuccess(FactionList data) {
        showFactions(data);
    }

    @Override
    public void onPause() {
        getView().stopAnimation();
    }

    @Override
    public void onResume() {
        if (loaded) {
            showCurrentAnimation();
            getView().showCometAnimation();
        }
    }


    protected void showFactions(FactionList result) {
        // Calls the base onLoadSuccess directly, because this class's override only forwards here.
        super.onLoadSuccess(result);
        // count is 1-based: the first faction in the list goes to gold, the second to silver and
        // the third to copper.
        int count = 1;
        for (FactionInfo factionInfo : result.getFactions()) {
            planetFactionIds[count - 1] = factionInfo.getFactionId();
            int[] drawableIds = getPlanetDrawables(factionInfo.getFactionId());
            if (count == 1) {
                getView().showGold(drawableIds);
            } else if (count == 2) {
                getView().showSilver(drawableIds);
            } else if (count == 3) {
                getView().showCopper(drawableIds);
            }
            count++;
        }
        showCurrentAnimation();
        getView().showCometAnimation();
        //设置为已加载状态
        loaded = true;
    }

    private int[] getPlanetDrawables(int factionId) {
        int planetDrawableId;
        int characterDrawableId;
        // Explorer and judger ids get their own artwork, and any other id, creator included, falls
        // to the creator images. The character id is nonzero only when the slot's faction equals
        // the user's factionId. For example, with a user factionId of 2, the slot holding faction
        // 2 gets the explorer character and the other slots get 0.
        switch (factionId) {
            case FactionList.TYPE_EXPLORER:
                planetDrawableId = Biule.getDrawableIdentifier("app_img_planet_explorer_big");
                characterDrawableId = this.factionId == FactionList.TYPE_EXPLORER
                        ? Biule.getDrawableIdentifier("app_img_explorer_character_primary")
                        : 0;
                break;
            case FactionList.TYPE_JUDGER:
                planetDrawableId = Biule.getDrawableIdentifier("app_img_planet_judger_big");
                characterDrawableId = this.factionId == FactionList.TYPE_JUDGER
                        ? Biule.getDrawableIdentifier("app_img_judger_character_primary")
                        : 0;
                break;
            default:
                planetDrawableId = Biule.getDrawableIdentifier("app_img_planet_creator_big");
                characterDrawableId = this.factionId == FactionList.TYPE_CREATOR
                        ? Biule.getDrawableIdentifier("app_img_creator_character_primary")
                        : 0;
                break;
        }
        return new int[]{planetDrawableId, characterDrawableId};
    }

    private void showCurrentAnimation() {
        // Animates the first slot whose faction equals the user's; if none matches, no planet
        // animates.
        if (factionId == planetFactionIds[0]) {
            getView().showGoldAnimation();
        } else if (factionId == planetFactionIds[1]) {
            getView().showSilverAnimation();
        } else if (factionId == planetFactionIds[2]) {
            getView().showCopperAnimation();
        }
    }

    //点击开始加载星球
    public void onGoldClick() {
        // Logs the clicked slot's faction id as a string parameter before opening that planet.
        UmengAnalytics.onEventParameter("action_faction_hall_distribution_planet", "faction", planetFactionIds[0] + "");
        getView().startPlanet(planetFactionIds[0]);
    }

    //点击开始加载星球
    public void onSilverClick() {
        UmengAnalytics.onEventParameter("action_faction_hall_distribution_planet", "faction", planetFactionIds[1] + "");
        getView().startPlanet(planetFactionIds[1]);
    }

    //点击开始加载星球
    public void onCopperClick() {
        UmengAnalytics.onEventParameter("action_faction_hall_distribution_planet", "faction", planetFactionIds[2] + "");
        getView().startPlanet(planetFactionIds[2]);
    }
}
