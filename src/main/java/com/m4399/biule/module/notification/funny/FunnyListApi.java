/*
 * Requests the current user's funny notifications page by page. It records the server time from
 * the response and turns each list entry into a FunnyModel whose time is relative to that server
 * time.
 */
package com.m4399.biule.module.notification.funny;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.network.ListApi;
import com.m4399.biule.util.GsonUtils;

public class FunnyListApi extends ListApi<FunnyModel> {
    private long mNow;

    public FunnyListApi() {
    }

    public FunnyListApi(int page) {
        super(page);
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/getMyFunny";
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public void onResult(JsonObject response) {
        JsonObject result = GsonUtils.getJsonObject(response, "result");
        // Stored before super.onResult runs, so any getItem call made while handling this response
        // formats against the server time instead of against zero.
        mNow = GsonUtils.getLong(result, "time");
        super.onResult(response);
    }

    @Override
    public FunnyModel getItem(JsonObject item) {
        return FunnyModel.from(item, mNow);
    }

    @Override
    public int getEmptyId() {
        return R.string.notification_funny_empty_tip;
    }
}
