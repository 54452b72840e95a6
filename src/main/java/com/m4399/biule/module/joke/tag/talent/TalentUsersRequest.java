/*
 * Describes one page of the tag-users list call. The path and page come from the constructor,
 * fillParams adds the tag id to the inherited params, and parseItem turns each returned JSON entry
 * into a followable user row.
 */
package com.m4399.biule.module.joke.tag.talent;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.user.home.follow.FollowUserModel;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

public class TalentUsersRequest extends ListRequest {

    private int tagId;

    public TalentUsersRequest(int tagId, int page) {
        super(page);
        setPath("list/getTagUsers");

        this.tagId = tagId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);

        params.put("tag_id", "" + tagId);
    }

    @Override
    public AdapterItem parseItem(JsonObject jsonObject) {
        return FollowUserModel.fromJson(jsonObject);
    }
}
