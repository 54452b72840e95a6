/*
 * Requests the user's system notices page by page. It saves the server time from the response and
 * converts each entry into a SystemModel whose time label is relative to that time.
 */
package com.m4399.biule.module.notification.system;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.network.ListApi;
import com.m4399.biule.util.GsonUtils;

import java.util.Map;

/**
 * 系统消息.
 */
public class SystemListApi extends ListApi<SystemModel> {
    private long mNow;

    public SystemListApi() {
    }

    public SystemListApi(int page) {
        super(page);
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/getMySysNotice";
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        super.onPrepareParams(params);
    }

    @Override
    public void onResult(JsonObject response) {
        JsonObject result = GsonUtils.getJsonObject(response, "result");
        // Saved before super.onResult runs, so any getItem call made while handling this response
        // formats times against it rather than against zero.
        mNow = GsonUtils.getLong(result, "time");
        super.onResult(response);
    }

    @Override
    public SystemModel getItem(JsonObject item) {
        return SystemModel.from(item, mNow);
    }

    @Override
    public int getEmptyId() {
        return R.string.notification_system_empty_tip;
    }
}
