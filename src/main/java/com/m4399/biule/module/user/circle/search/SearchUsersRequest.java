/*
 * Asks list/searchuser for one page of users that match a keyword, sending it as the username
 * parameter. Each result is parsed into a FollowUserModel, and the search-specific empty tip is
 * supplied.
 */
package com.m4399.biule.module.user.circle.search;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.user.home.follow.FollowUserModel;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

/**
 * 搜索用户
 */
public class SearchUsersRequest extends ListRequest {
    private String keyword;

    @Override
    public AdapterItem parseItem(JsonObject object) {
        return parseUser(object);
    }

    public SearchUsersRequest(String keyword, int page) {
        super(page);

        this.keyword = keyword;
    }

    @Override
    public String getPath() {
        return "list/searchuser";
    }

    @Override
    public void fillParams(Map<String, String> parameters) {
        // Calling super keeps ListRequest's own parameters; RecommendTagUsersRequest leaves them
        // out by not calling it.
        super.fillParams(parameters);

        parameters.put("username", keyword);
    }

    @Override
    public void onResultReceived(JsonObject object) {
        // This is checked before super.onResultReceived runs, so the divider is added only while
        // isEmpty() is true. The recommend request, by contrast, adds one without any check.
        if (isEmpty()) {
            addItem(DividerItem.create());
        }

        super.onResultReceived(object);
    }

    public SceneModel parseUser(JsonObject object) {
        return FollowUserModel.fromJson(object);
    }

    @Override
    protected int getEmptyTipRes() {
        return R.string.circle_search_empty_tip;
    }
}
