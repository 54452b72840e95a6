/*
 * Paged request for one fight's detail at the user_doutu/detailpage path. It sends the fight id as
 * doutu_id along with the paging params from PagedRequest. Each page's items are parsed into
 * FightDetailData stamped with the response time. Page 1 also parses the doutu_info header and the
 * hot recommend list; on other pages these stay null.
 */
package com.m4399.biule.module.fight.detail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;
import com.m4399.biule.module.fight.FightData;
import com.m4399.biule.module.fight.detail.header.FightHeaderData;
import com.m4399.biule.module.fight.detail.item.FightDetailData;
import com.m4399.biule.module.fight.detail.recommend.FightRecommendList;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

public class FightDetailRequest extends PagedRequest<FightData> {
    private int fightId;

    /**
     * A copy of the page given to super, which onResultReceived uses to tell page 1 apart.
     */
    private int page;

    private long time;

    private FightHeaderData header;

    private FightRecommendList recommend;

    public FightDetailRequest(int fightId, int page) {
        super(page);

        setPath("user_doutu/detailpage");

        this.fightId = fightId;
        this.page = page;
    }

    @Override
    public void fillParams(Map params) {
        super.fillParams(params);

        params.put("doutu_id", Integer.toString(fightId));
    }

    @Override
    public void onResultReceived(JsonObject result) {
        // parseItem stamps each item with this time, so it is stored before super handles the
        // items.
        time = JsonUtils.getLong(result, "time");

        if (page == 1) {
            final JsonObject header = JsonUtils.getJsonObject(result, "doutu_info");
            final JsonArray recommend = JsonUtils.getJsonArray(result, "hot");

            this.header = FightHeaderData.fromHeaderJson(header);
            this.recommend = FightRecommendList.fromJsonArray(recommend);
        }

        super.onResultReceived(result);
    }

    @Override
    public FightData parseItem(JsonObject object) {
        return FightDetailData.fromJsonAt(object, time);
    }

    public FightHeaderData getHeader() {
        return header;
    }

    public FightRecommendList getRecommend() {
        return recommend;
    }
}
