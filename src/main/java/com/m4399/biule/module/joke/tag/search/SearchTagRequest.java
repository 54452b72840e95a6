/*
 * Builds the server request for tags matching a keyword, with or without an explicit page. Each
 * returned JSON object becomes a tag model carrying subscription data.
 */
package com.m4399.biule.module.joke.tag.search;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

public class SearchTagRequest extends ListRequest {
    private String keyword;

    @Override
    public AdapterItem parseItem(JsonObject jsonObject) {
        return toTagModel(jsonObject);
    }

    public SearchTagRequest(String keyword) {
        setPath("list/searchtag");
        this.keyword = keyword;
    }

    public SearchTagRequest(String keyword, int page) {
        super(page);

        setPath("list/searchtag");
        this.keyword = keyword;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // Added after the inherited parameters, so any "tag" key put by the parent would be
        // replaced by the keyword.
        params.put("tag", keyword);
    }

    public SceneModel toTagModel(JsonObject jsonObject) {
        // The name is fully qualified because this package has its own TagModel, which the simple
        // name would resolve to.
        return com.m4399.biule.module.joke.tag.TagModel.fromJsonWithSubscription(jsonObject);
    }
}
