package com.m4399.biule.module.user.gamebox;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.user.home.follow.FollowUserModel;
import com.m4399.biule.network.ListRequest;

public class GameboxFriendsRequest extends ListRequest {
    public GameboxFriendsRequest(int page) {
        super(page);
        setPath("my/getGamecenterFollowList");
        setRefreshable(false);
    }

    @Override
    protected boolean parseSuccess() {
        return super.parseSuccess() || (getCode() == 1510);
    }

    @Override
    public AdapterItem parseItem(JsonObject dataItemJson) {
        return FollowUserModel.fromJsonWithFunnyCount(dataItemJson);
    }
}
