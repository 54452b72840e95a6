/*
 * Builds a single-picture item for the detail list from JSON through the inherited parseWithTime.
 */
package com.m4399.biule.module.fight.detail.item;

import com.google.gson.JsonObject;
import com.m4399.biule.module.fight.FightData;

/**
 * 斗图详情界面单图
 */

public class FightDetailData extends FightData {

    public static FightDetailData fromDetailJson(JsonObject json) {
        // Same as fromJsonAt with an index of 0.
        return fromJsonAt(json, 0L);
    }

    public static FightDetailData fromJsonAt(JsonObject json, long index) {
        FightDetailData result = new FightDetailData();
        result.parseWithTime(json, index);
        return result;
    }
}
