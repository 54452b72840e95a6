/*
 * Posts one tag name to the "user/addtag" endpoint and keeps the tag parsed from the JSON
 * response, so callers should read getTagModel only after the request succeeds.
 */
package com.m4399.biule.module.joke.tag.search;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class AddTagRequest extends JsonApi {
    private String tagName;
    /**
     * Stays null until onResultReceived parses a response.
     */
    private TagModel tagModel;

    public AddTagRequest(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getPath() {
        return "user/addtag";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("tag_name", tagName);
    }

    @Override
    public void onResultReceived(JsonObject response) {
        tagModel = TagModel.fromJson(response);
    }

    public TagModel getTagModel() {
        return tagModel;
    }
}
