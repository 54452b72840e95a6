/*
 * Describes one paged request for a user's fight list. It sends the user id and a fixed type on
 * top of the base parameters, and turns each returned item into a FightDetailData stamped with the
 * response's time value.
 */
package com.m4399.biule.module.fight.myfight;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;
import com.m4399.biule.module.fight.detail.item.FightDetailData;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

public class MyFightCollection extends PagedRequest<FightDetailData> {
    private int userId;
    private long time;
    private boolean fresh;

    public MyFightCollection(int userId, int pageIndex) {
        super(pageIndex);
        this.userId = userId;
    }

    public MyFightCollection(int userId, boolean fresh, int pageIndex) {
        super(pageIndex);
        this.userId = userId;
        this.fresh = fresh;
    }

    @Override
    public String getPath() {
        return "user_doutu/myPage";
    }

    @Override
    public void onResultReceived(JsonObject jsonObject) {
        // time is stored before super.onResultReceived runs, so items parsed during that call get
        // this response's time rather than the previous page's.
        time = JsonUtils.getLong(jsonObject, "time");
        super.onResultReceived(jsonObject);
    }

    @Override
    public void fillParams(Map params) {
        // The base parameters are filled first, then the user id and type are added.
        super.fillParams(params);
        params.put("user_id", String.valueOf(userId));
        params.put("type", "2");
    }

    @Override
    public FightDetailData parseItem(JsonObject jsonObject) {
        return FightDetailData.fromJsonAt(jsonObject, time);
    }
}
