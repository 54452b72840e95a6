/*
 * Builds the paged request for a tag's hot jokes. The constructors set the path list/gettaghot and
 * turn refresh off, and fillParams adds tag_id to the inherited parameters. onResultReceived hands
 * the JSON to parseList, which turns each entry into a JokeModel through parseItem and createItem.
 */
package com.m4399.biule.module.joke.tag.detail.hot;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

public class HotListRequest extends ListRequest {
    private int tagId;

    @Override
    public AdapterItem parseItem(JsonObject object) {
        return createItem(object);
    }

    public HotListRequest(int tagId) {
        setPath("list/gettaghot");
        setRefreshable(false);

        this.tagId = tagId;
    }

    public HotListRequest(int tagId, int page) {
        super(page);
        setPath("list/gettaghot");
        setRefreshable(false);

        this.tagId = tagId;
    }

    @Override
    public void onResultReceived(JsonObject result) {
        parseList(result);
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // The id is sent as decimal text, so a tagId of 7 becomes "7".
        params.put("tag_id", tagId + "");
    }

    public SceneModel createItem(JsonObject data) {
        return JokeModel.from(data, true);
    }
}
