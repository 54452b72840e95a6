/*
 * Sends one user id as the user_id parameter to the user/like path.
 */
package com.m4399.biule.module.user.home;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class UserLikeRequest extends JsonApi {
    private int userId;

    public UserLikeRequest(int userId) {
        super();
        setPath("user/like");
        this.userId = userId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("user_id", "" + userId);
    }
}
