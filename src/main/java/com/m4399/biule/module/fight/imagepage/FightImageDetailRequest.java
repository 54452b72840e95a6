/*
 * Fetches one page of a fight's images from user_doutu/imagesPage and adds the fight id as
 * doutu_id to the paging parameters. On receipt it reads the server time, parses the fight detail
 * from doutu_info on page 1 only, and maps the funny_info entries to FightImageItemData. The base
 * class then handles the result.
 */
package com.m4399.biule.module.fight.imagepage;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;
import com.m4399.biule.module.fight.detail.item.FightDetailData;
import com.m4399.biule.module.fight.imagepage.item.FightImageItemData;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.util.JsonUtils;

import java.util.List;
import java.util.Map;

public class FightImageDetailRequest extends PagedRequest<FightDetailData> {
    private int fightId;
    private int page;
    private FightDetailData detail;
    private List<FightImageItemData> funnyItems;
    private long time;

    public FightImageDetailRequest(int fightId, int page) {
        super(page);
        setPath("user_doutu/imagesPage");
        this.fightId = fightId;
        this.page = page;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);

        params.put("doutu_id", "" + fightId);
    }

    @Override
    public void onResultReceived(JsonObject result) {
        // Read first because FightDetailData.fromJsonAt takes this time along with the detail
        // object.
        time = JsonUtils.getLong(result, "time");
        // Later pages leave detail null, and the presenter skips the divider and header on any
        // page but the first.
        if (page == 1) {
            detail = FightDetailData.fromJsonAt(JsonUtils.getJsonObject(result, "doutu_info"), time);
        }

        funnyItems = parseListFrom(result, "funny_info", new ItemMapper() {
            @Override
            public Object map(JsonObject jsonOnject) {
                return fromJson(jsonOnject);
            }

            public FightImageItemData fromJson(JsonObject jsonObject) {
                return FightImageItemData.fromJson(jsonObject);
            }
        });

        super.onResultReceived(result);
    }

    public FightDetailData getDetail() {
        return detail;
    }

    public void setDetail(FightDetailData detail) {
        this.detail = detail;
    }

    public List<FightImageItemData> getFunnyItems() {
        return funnyItems;
    }

    public void setFunnyItems(List<FightImageItemData> funnyItems) {
        this.funnyItems = funnyItems;
    }
}
