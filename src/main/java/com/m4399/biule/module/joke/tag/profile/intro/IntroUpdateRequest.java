/*
 * Sends a new intro to the shared tag-update path as a JSON API call. update_type 3 marks the
 * intro case, beside 1 for the avatar and 2 for the nickname.
 */
package com.m4399.biule.module.joke.tag.profile.intro;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class IntroUpdateRequest extends JsonApi {
    private int tagId;
    private String intro;

    public IntroUpdateRequest(int tagId, String intro) {
        this.tagId = tagId;
        this.intro = intro;
    }

    @Override
    public String getPath() {
        return "joke_tagmanage/updateTagInfo";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("tag_id", "" + tagId);
        params.put("update_type", "3");
        params.put("update_value", intro);
    }
}
