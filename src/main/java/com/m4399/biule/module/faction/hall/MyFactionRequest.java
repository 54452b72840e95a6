/*
 * Requests the user_faction/myFaction endpoint and keeps two values from its result. One is the
 * faction parsed from the whole result object; the other is the add_time field, which getAddWeek
 * turns into a week-of-year number.
 */
package com.m4399.biule.module.faction.hall;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.TimeFormatter;

/**
 * 获取我的派系
 */
public class MyFactionRequest extends JsonApi {
    private FactionInfo faction; //派系信息
    private long addTime;

    @Override
    public String getPath() {
        return "user_faction/myFaction";
    }

    @Override
    public void onResultReceived(JsonObject result) {
        super.onResultReceived(result);
        faction = FactionInfo.fromJson(result);
        // A missing add_time gives 0.
        addTime = JsonUtils.getLong(result, "add_time", 0l);
    }


    public FactionInfo getFaction() {
        return faction;
    }

    /**
     * add_time is converted to milliseconds before the week-of-year conversion. Example: 86400 becomes
     * 86400000.
     */
    public int getAddWeek() {
        // add_time is in seconds
        return TimeFormatter.getWeekOfYear(addTime * 1000);
    }

}
