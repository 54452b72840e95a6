/*
 * Builds the recommendation row model from a JSON array by turning each non-empty object into a
 * FightData and wrapping the results in an ItemList.
 */
package com.m4399.biule.module.fight.detail.recommend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemList;
import com.m4399.biule.module.fight.FightData;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FightRecommendList extends ItemList<AdapterItem> {

    public FightRecommendList(List<AdapterItem> items) {
        super(items);
    }

    /**
     * Entries that JsonUtils reports empty, or that FightData.fromJson turns into null, are
     * skipped, so the list can be shorter than the array. An empty array gives an empty list.
     */
    public static FightRecommendList fromJsonArray(JsonArray recommend) {
        int recommendVolume = recommend.size();
        List<AdapterItem> recommendItems = new ArrayList<>(recommendVolume);
        for (int i = 0; i < recommendVolume; ++i) {
            JsonObject fightItemObject = JsonUtils.getJsonObject(recommend, i);
            if (JsonUtils.isEmpty(fightItemObject)) {
                continue;
            }

            FightData fightItem = FightData.fromJson(fightItemObject);
            if (fightItem != null) {
                recommendItems.add(fightItem);
            }
        }
        return new FightRecommendList(recommendItems);
    }
}
