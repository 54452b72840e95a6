/*
 * A paged list request for discovery/getVerifiedUsers; each JSON item in the response is parsed
 * into a FollowUserModel row.
 */
package com.m4399.biule.module.user.verify;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.user.home.follow.FollowUserModel;
import com.m4399.biule.network.ListRequest;

public class VerifiedUsersApi extends ListRequest {
    public VerifiedUsersApi(int page) {
        super(page);
        setPath("discovery/getVerifiedUsers");
    }

    @Override
    public AdapterItem parseItem(JsonObject data) {
        return FollowUserModel.fromJson(data);
    }
}
