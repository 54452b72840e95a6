/*
 * Requests common-interest users from my/getRecommendTagUsers with no parameters and puts a
 * divider at the start of the list. It turns each JSON entry into a FollowUserModel and gives the
 * empty-list tip.
 */
package com.m4399.biule.module.user.circle.recommend;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.user.home.follow.FollowUserModel;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

/**
 * 推荐的共同兴趣用户列表
 */
public class RecommendTagUsersRequest extends ListRequest {
    public RecommendTagUsersRequest() {
        setPath("my/getRecommendTagUsers");
    }

    @Override
    public AdapterItem parseItem(JsonObject object) {
        return parseUser(object);
    }

    /**
     * The empty body does not call super, so no parameters from ListRequest.fillParams are sent
     * either.
     */
    @Override
    public void fillParams(Map<String, String> parameters) {

    }

    @Override
    public void onResultReceived(JsonObject response) {
        // 加一条分割线
        addItem(DividerItem.create());
        // The divider is added before super.onResultReceived runs, and it is added on every
        // result, even when no users come back.
        super.onResultReceived(response);
    }

    @Override
    protected int getEmptyTipRes() {
        return R.string.follow_recommend_empty_tip;
    }

    public SceneModel parseUser(JsonObject object) {
        return FollowUserModel.fromJson(object);
    }
}
