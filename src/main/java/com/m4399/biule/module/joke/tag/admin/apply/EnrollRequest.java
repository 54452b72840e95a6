/*
 * Submits an admin application for one tag to joke_tagmanage/enroll with tag_id and defines no
 * result handling of its own.
 */
package com.m4399.biule.module.joke.tag.admin.apply;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class EnrollRequest extends JsonApi {
    private int tagId;

    public EnrollRequest(int tagId) {
        this.tagId = tagId;
    }

    @Override
    public String getPath() {
        return "joke_tagmanage/enroll";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("tag_id", tagId + "");
    }
}
