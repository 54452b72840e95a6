/*
 * Requests the enroll page for one tag, sending tag_id as a parameter. It parses the result into
 * an ApplyPageModel, which stays null until onResultReceived has run.
 */
package com.m4399.biule.module.joke.tag.admin.apply;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class EnrollPageRequest extends JsonApi {
    private int tagId;
    private ApplyPageModel pageModel;

    public EnrollPageRequest(int tagId) {
        this.tagId = tagId;
    }

    @Override
    public String getPath() {
        return "joke_tagmanage/enrollPage";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("tag_id", tagId + "");
    }

    @Override
    public void onResultReceived(JsonObject element) {
        pageModel = ApplyPageModel.create(element, tagId);
    }

    public ApplyPageModel getPageModel() {
        return pageModel;
    }
}
