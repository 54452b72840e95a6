/*
 * Server request that records the user's faction choice at the user_faction/factionChoice path,
 * sending the id as the decimal string parameter faction_id.
 */
package com.m4399.biule.module.faction.selection;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class FactionChoiceRequest extends JsonApi {
    private int factionId;

    public FactionChoiceRequest(int factionId) {
        this.factionId = factionId;
    }

    @Override
    public String getPath() {
        return "user_faction/factionChoice";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("faction_id", "" + factionId);
    }
}
