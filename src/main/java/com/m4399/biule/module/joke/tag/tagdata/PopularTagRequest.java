package com.m4399.biule.module.joke.tag.tagdata;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.network.ListRequest;

/**
 * Fetches popular tags from "list/getpopulartag", and each JSON element becomes a TagModel via
 * fromJsonWithSubscription. Login is not required and the list is not refreshable.
 */
public class PopularTagRequest extends ListRequest {
    @Override
    public AdapterItem parseItem(JsonObject element) {
        return toTagModel(element);
    }

    @Override
    public String getPath() {
        return "list/getpopulartag";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    public TagModel toTagModel(JsonObject element) {
        return TagModel.fromJsonWithSubscription(element);
    }
}
