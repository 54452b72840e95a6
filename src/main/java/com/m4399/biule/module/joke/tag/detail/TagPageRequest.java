/*
 * Requests the tag page for one tag id and fills a TagDetailData created with the request, so
 * getData never returns null, though its tag and users stay unset until a result is parsed.
 */
package com.m4399.biule.module.joke.tag.detail;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.user.cell.UserCell;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

import java.util.List;
import java.util.Map;

/**
 * Get tag page's detail.
 */
public class TagPageRequest extends JsonApi {
    private int tagId;
    private TagDetailData data = new TagDetailData();

    public TagPageRequest(int tagId) {
        setPath("list/gettagpage");
        this.tagId = tagId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("tag_id", "" + tagId);
    }

    @Override
    public void onResultReceived(JsonObject result) {
        // A missing subscribe_tag counts as 0, so only exactly 1 marks the tag subscribed; this
        // overrides the flag set while parsing the tag object.
        boolean isSubscribed = JsonUtils.getInt(result, "subscribe_tag", 0) == 1;

        TagModel tagCell = TagModel.fromJsonWithSubscription(JsonUtils.getJsonObject(result, "tag"));
        tagCell.setSubscribed(isSubscribed);

        data.setTag(tagCell);

        List<UserCell> users = parseListFrom(result, "users", UserCell.createMapper(1));
        data.setUsers(users);
    }

    public TagDetailData getData() {
        return data;
    }
}
