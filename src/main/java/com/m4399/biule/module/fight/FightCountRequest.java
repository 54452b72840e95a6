/*
 * Fetches the user's fight count: getPath names the endpoint, and onResultReceived reads the total
 * and remaining numbers into a FightCount that getCount returns, null until a result arrives.
 */
package com.m4399.biule.module.fight;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

public class FightCountRequest extends JsonApi {

    private FightCount count;

    @Override
    public String getPath() {
        return "user_doutu/getMyCount";
    }

    @Override
    public void onResultReceived(JsonObject jsonObject) {
        int total = JsonUtils.getInt(jsonObject, "total");
        int remain = JsonUtils.getInt(jsonObject, "remain");
        this.count = new FightCount(total, remain);
    }

    public FightCount getCount() {
        return count;
    }
}
