/*
 * Asks the server to follow the user given by user_id at user/follow. The response's follow_tag is
 * parsed into a following flag, and two extra response codes are counted as success.
 */
package com.m4399.biule.module.user.home.follow;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

/**
 * Request follow a user.
 */
public class FollowUserRequest extends JsonApi {
    private int userId;
    private boolean following;

    public FollowUserRequest(int userId) {
        setPath("user/follow");
        this.userId = userId;
    }

    @Override
    public void fillParams(Map<String, String> map) {
        map.put("user_id", "" + userId);
    }

    @Override
    public void onResultReceived(JsonObject data) {
        // following is true only when follow_tag is 2. A missing key defaults to 1, which gives
        // false.
        following = JsonUtils.getInt(data, "follow_tag", 1) == 2;
    }

    @Override
    protected boolean parseSuccess() {
        // Besides the base success check, response codes 716 and 717 also count as success.
        return super.parseSuccess() || getCode() == 716 || getCode() == 717;
    }

    public boolean isFollowing() {
        return following;
    }
}
