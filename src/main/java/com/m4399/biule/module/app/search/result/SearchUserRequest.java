/*
 * Requests one page of user search results from the searchUser path, sending the keyword under the
 * "username" parameter. Each returned entry is parsed into the same user model the follow list
 * uses.
 */
package com.m4399.biule.module.app.search.result;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.app.search.SearchResultBase;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.user.home.follow.FollowUserModel;

import java.util.Map;

public class SearchUserRequest extends SearchResultBase {
    @Override
    public AdapterItem parseItem(JsonObject json) {
        return toUserItem(json);
    }

    public SearchUserRequest(int startPage, String keyword) {
        super(startPage, keyword);
    }

    @Override
    public String getPath() {
        return "list/searchUser";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // getName is inherited from SearchResultBase; the base parameters are filled first, and
        // then this entry is added on top.
        params.put("username", getName());
    }

    public SceneModel toUserItem(JsonObject data) {
        return FollowUserModel.fromJson(data);
    }
}
