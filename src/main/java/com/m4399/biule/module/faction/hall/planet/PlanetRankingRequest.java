/*
 * Requests one page of a faction's ranking and turns the response into list items. Before the
 * ranked entries are parsed, onBeforeParse puts the faction head card first. Only when the ranking
 * is for the signed-in user's own faction does it add that user's own entry second.
 * PlanetItemPresenter's rank numbering relies on this order.
 */
package com.m4399.biule.module.faction.hall.planet;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.faction.hall.planet.head.HeadItem;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

public class PlanetRankingRequest extends ListRequest {
    private int factionId;

    public PlanetRankingRequest(int factionId, int page) {
        super(page);
        this.factionId = factionId;
    }

    @Override
    public String getPath() {
        return "user_faction/factionRanking";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // Adds the faction id on top of the parameters the base class fills.
        params.put("faction_id", factionId + "");
    }

    @Override
    public AdapterItem parseItem(JsonObject json) {
        return PlanetItem.fromJson(json);
    }

    @Override
    protected void onBeforeParse(JsonObject json) {
        HeadItem headItem = HeadItem.fromJson(JsonUtils.getObject(json, "faction"));
        getItems().add(headItem);

        PlanetItem planetItem = PlanetItem.fromJson(JsonUtils.getObject(json, "my"));
        // The own entry's name and icon come from the local account, not from the response.
        planetItem.getMember().setUserIcon(UserManager.getInstance().getUserInfo().getIcon());
        planetItem.getMember().setUsername(UserManager.getInstance().getUsername());
        if(factionId == UserManager.getInstance().getFactionId()) {
            getItems().add(planetItem);
        }
    }
}
