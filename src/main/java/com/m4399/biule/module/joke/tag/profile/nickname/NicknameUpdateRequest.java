/*
 * Sends a new nickname to the tag-update path shared with the avatar and intro requests.
 * update_type 2 selects the nickname case, and update_value carries the text.
 */
package com.m4399.biule.module.joke.tag.profile.nickname;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class NicknameUpdateRequest extends JsonApi {
    private int tagId;
    private String nickname;

    public NicknameUpdateRequest(int tagId, String nickname) {
        this.tagId = tagId;
        this.nickname = nickname;
    }

    @Override
    public String getPath() {
        return "joke_tagmanage/updateTagInfo";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("tag_id", "" + tagId);
        params.put("update_type", "2");
        params.put("update_value", nickname);
    }
}
