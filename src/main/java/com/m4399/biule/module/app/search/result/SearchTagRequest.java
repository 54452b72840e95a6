/*
 * Requests one page of tag search results from the searchTag path, sending the keyword under the
 * "tag" parameter. Each returned entry is parsed into a tag model that includes subscription
 * state.
 */
package com.m4399.biule.module.app.search.result;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.app.search.SearchResultBase;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.tag.TagModel;

import java.util.Map;

public class SearchTagRequest extends SearchResultBase {
    @Override
    public AdapterItem parseItem(JsonObject json) {
        return toTagItem(json);
    }

    public SearchTagRequest(int startPage, String keyword) {
        super(startPage, keyword);
    }

    @Override
    public String getPath() {
        return "list/searchTag";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // getName is inherited from SearchResultBase; the base parameters are filled first, and
        // then this entry is added on top.
        params.put("tag", getName());
    }

    public SceneModel toTagItem(JsonObject data) {
        return TagModel.fromJsonWithSubscription(data);
    }
}
