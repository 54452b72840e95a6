/*
 * Builds the paged request for a tag's newest jokes at list/gettagnew, with refresh turned off and
 * tag_id added to the inherited parameters. Each result entry goes through parseItem to
 * createItem. Unlike the hot request, createItem calls the one-argument JokeModel.from.
 */
package com.m4399.biule.module.joke.tag.detail.newest;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

public class NewestListRequest extends ListRequest {
    private int tagId;

    @Override
    public AdapterItem parseItem(JsonObject object) {
        return createItem(object);
    }

    public NewestListRequest(int tagId) {
        setPath("list/gettagnew");
        setRefreshable(false);

        this.tagId = tagId;
    }

    public NewestListRequest(int tagId, int page) {
        super(page);
        setPath("list/gettagnew");
        setRefreshable(false);

        this.tagId = tagId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // The tag id is sent as its decimal text.
        params.put("tag_id", tagId + "");
    }

    public SceneModel createItem(JsonObject data) {
        return JokeModel.from(data);
    }
}
