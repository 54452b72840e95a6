/*
 * Describes one page of the hot-image request for a fight. It sends the id as doutu_id and parses
 * each returned item into FightDetailData stamped with the response's server time.
 */
package com.m4399.biule.module.fight.recommend;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;
import com.m4399.biule.module.fight.detail.item.FightDetailData;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

public class FightRecommendRequest extends PagedRequest {
    private int doutuId;

    /**
     * Taken from the response's time field, and 0 until a response has been received.
     */
    private long serverTime;

    @Override
    public void parseResponse(Object response) {
        onResultReceived((JsonObject) response);
    }

    @Override
    public Object parseItem(JsonObject item) {
        return createItem(item);
    }

    public FightRecommendRequest(int pageIndex, int doutuId) {
        super(pageIndex);

        setPath("user_doutu/detailpageHot");
        this.doutuId = doutuId;
    }

    @Override
    public void onResultReceived(JsonObject response) {
        // Stored before calling super, so any item built through createItem from here on uses this
        // response's time instead of 0.
        serverTime = JsonUtils.getLong(response, "time");
        super.onResultReceived(response);
    }

    @Override
    public void fillParams(Map params) {
        params.put("doutu_id", "" + doutuId);
    }

    public FightDetailData createItem(JsonObject item) {
        return FightDetailData.fromJsonAt(item, serverTime);
    }
}
