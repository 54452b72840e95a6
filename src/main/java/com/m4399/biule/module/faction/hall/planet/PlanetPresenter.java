/*
 * Loads the faction ranking page by page and shows a title that matches the faction. onCreate must
 * run first to read the faction id from the launch extras. loadPage then sends a
 * PlanetRankingRequest whose response goes through handleResponse, and each successful load ends
 * in showItemsWithTitle.
 */
package com.m4399.biule.module.faction.hall.planet;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;

import java.util.List;

public class PlanetPresenter
        extends RecyclerListPresenter<PlanetViewInterface> {
    private int factionId;

    @Override
    protected void onLoadSuccess(List<AdapterItem> newsList) {
        List<AdapterItem> list = newsList;
        showItemsWithTitle(list);
    }

    @Override
    public void onCreate(Bundle bundleExtra, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the extra is absent, and getTitleKey maps 0 to the creator
        // title.
        factionId = bundleExtra.getInt("com.m4399.biule.extra.FACTION_ID");
    }

    @Override
    protected void loadPage(int page) {
        ApiManager.request(new PlanetRankingRequest(factionId, page))
                .subscribe(new ApiSubscriber<PlanetRankingRequest>() {
                    @Override
                    public void onFinish(PlanetRankingRequest response) {
                        handleResponse(response);
                    }
                });
    }

    protected void showItemsWithTitle(List<AdapterItem> list) {
        // The title is refreshed each time the list is loaded.
        super.onLoadSuccess(list);
        getView().showTitle(getTitleKey());
    }

    /**
     * Maps the faction id to a string resource name: 2 gives the explorer title, 3 the judger
     * title, and any other id, 0 included, the creator title. HeadItemPresenter.bindFaction uses
     * the same mapping.
     */
    public String getTitleKey() {
        String key;
        switch (factionId) {
            case 2:
                key = "explorer_planet_name";
                break;
            case 3:
                key = "judger_planet_name";
                break;
            default:
                key = "creator_planet_name";
                break;
        }
        return key;
    }
}
