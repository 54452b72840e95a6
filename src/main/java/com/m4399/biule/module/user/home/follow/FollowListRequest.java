/*
 * Paged request for one user's follow list. It sends user_id along with the base paging params,
 * turns each item into a FollowUserModel, and keeps the game-center new-notice count from the
 * response for the caller.
 */
package com.m4399.biule.module.user.home.follow;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

public class FollowListRequest extends ListRequest {
    private int userId;

    private int noticeCount;

    public FollowListRequest(int userId, int page) {
        super(page);
        setPath("list/getmyfollow");
        this.userId = userId;
    }

    @Override
    public AdapterItem parseItem(JsonObject data) {
        return parseFollowUser(data);
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        params.put("user_id", userId + "");
    }


    @Override
    public void onResultReceived(JsonObject data) {
        super.onResultReceived(data);

        // The notice count is set only when gamecenter_info is present; otherwise the earlier
        // value is kept, which is 0 on a fresh request.
        if(JsonUtils.has(data,"gamecenter_info")) {
            noticeCount = JsonUtils.getInt(JsonUtils.getJsonObject(data, "gamecenter_info"), "notice_new");
        }
    }

    public SceneModel parseFollowUser(JsonObject data) {
        return FollowUserModel.fromJson(data);
    }

    public int getNoticeCount() {
        return noticeCount;
    }
}
