/*
 * Builds the paged request for ordinary received funnies, stores the response's server time and
 * parses each entry with parseFunny, putting a divider first on page one.
 */
package com.m4399.biule.module.message.funny.page;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

/**
 * 普通的收到的好笑
 */

public class FunnyListAdapter extends ListRequest {
    private long serverTime;

    public FunnyListAdapter(int page) {
        super(page);
        setPath("list/getmyfunny");
    }

    @Override
    public void onResultReceived(JsonObject analyseResponse) {
        // Stored before the superclass processes the response because parseItem passes it to
        // parseFunny for relative times.
        serverTime = JsonUtils.getLong(analyseResponse, "time");

        // 加上分隔线
        if (isFirstPage()) {
            addItem(DividerItem.create());
        }
        super.onResultReceived(analyseResponse);
    }

    @Override
    public FunnyItem parseItem(JsonObject object) {
        return FunnyItem.parseFunny(object, serverTime);
    }

    @Override
    public int getEmptyTipRes() {
        return R.string.notification_funny_empty_tip;
    }
}
