/*
 * Requests one page of a user's followers from list/getmyfollower. The base list parameters get a
 * user_id added, and each JSON item is parsed into a FollowUserModel, so fan rows reuse the
 * follow-row model and views.
 */
package com.m4399.biule.module.user.home.fan;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.user.home.follow.FollowUserModel;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

/**
 * Request fan list.
 */
public class FanListRequest extends ListRequest {
    private int userId;

    public FanListRequest(int userId) {
        setPath("list/getmyfollower");
        setRefreshable(false);
        this.userId = userId;
    }

    public FanListRequest(int userId, int pageSize) {
        super(pageSize);
        setPath("list/getmyfollower");
        setRefreshable(false);
        this.userId = userId;
    }

    @Override
    public void fillParams(Map<String, String> map) {
        // The base parameters are filled first, so any paging values from ListRequest stay in the
        // map next to user_id.
        super.fillParams(map);

        // Concatenating with an empty string turns the int into text; for example, 42 is sent as
        // "42".
        map.put("user_id", "" + userId);
    }

    @Override
    public SceneModel parseItem(JsonObject data) {
        return FollowUserModel.fromJson(data);
    }
}
