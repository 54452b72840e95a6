/*
 * Requests one page of the main fight list and parses each item into FightData. On page 1 only,
 * the first fight whose image is neither illegal nor unchecked is marked fresh. pendingHighlight
 * then turns false, so later items in the same request stay unmarked.
 */
package com.m4399.biule.module.fight;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;

public class FightListRequest extends PagedRequest {
    private boolean isFirstPage = false;
    private boolean pendingHighlight = true;

    public FightListRequest(int pageIndex) {
        super(pageIndex);

        setPath("user_doutu/mainpage");

        if (pageIndex == 1) {
            isFirstPage = true;
        } else {
            isFirstPage = false;
        }
    }

    @Override
    public Object parseItem(JsonObject object) {
        return parseFight(object);
    }

    public FightData parseFight(JsonObject object) {
        FightData fightData = FightData.fromJson(object);
        int status = fightData.getImagesStatus();
        if (isFirstPage && pendingHighlight && status != FightItems.STATUS_ILLEGAL
                && status != FightItems.STATUS_UNCHECKED) {
            fightData.setFresh(true);
            pendingHighlight = false;
        }
        return fightData;
    }

}
