/*
 * Fetches the users who hold faction codes from the user_faction/getCodeUsers path. When the JSON
 * result arrives, each entry of its "users" array is mapped to a FollowItem whose last-visit text
 * is relative to getServerTime(). getUsers returns that list.
 */
package com.m4399.biule.module.faction.code.acquire;

import com.google.gson.JsonObject;
import com.m4399.biule.module.faction.code.acquire.follow.FollowItem;
import com.m4399.biule.network.ItemMapper;
import com.m4399.biule.network.JsonApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Acquire the known faction codes users.
 */

public class AcquireUsersRequest extends JsonApi {
    /**
     * Starts as an empty list, so getUsers returns an empty list rather than null before any
     * result is received.
     */
    List<FollowItem> users = new ArrayList<>();

    @Override
    public String getPath() {
        return "user_faction/getCodeUsers";
    }

    @Override
    public void onResultReceived(JsonObject result) {
        users = parseListFrom(result, "users", new ItemMapper<FollowItem>() {
            @Override
            public FollowItem map(JsonObject jsonObject) {
                return FollowItem.fromJsonAt(jsonObject, getServerTime());
            }
        });
    }

    public List<FollowItem> getUsers() {
        return users;
    }
}
