/*
 * Header item for the fight detail list: the shared fight fields plus two counters, all read from
 * one JSON object.
 */
package com.m4399.biule.module.fight.detail.header;

import com.google.gson.JsonObject;
import com.m4399.biule.module.fight.FightData;
import com.m4399.biule.util.JsonUtils;

/**
 * 斗图详情界面头部
 */
public class FightHeaderData extends FightData {
    // 头部的好笑总数和参加数量
    private int totalFunny;
    private int partakeNum;

    /**
     * Reads total_funny and partake_num through JsonUtils.getInt, then runs the inherited parse on
     * the same object to fill the shared fields. The counters are set before parse runs.
     */
    public static FightHeaderData fromHeaderJson(JsonObject json) {
        final int totalFunny = JsonUtils.getInt(json, "total_funny");
        final int partakeNum = JsonUtils.getInt(json, "partake_num");

        FightHeaderData result = new FightHeaderData();
        result.setTotalFunny(totalFunny);
        result.setPartakeNum(partakeNum);
        result.parse(json);
        return result;
    }

    public int getTotalFunny() {
        return totalFunny;
    }

    public void setTotalFunny(int totalFunny) {
        this.totalFunny = totalFunny;
    }

    public int getPartakeNum() {
        return partakeNum;
    }

    public void setPartakeNum(int partakeNum) {
        this.partakeNum = partakeNum;
    }
}
