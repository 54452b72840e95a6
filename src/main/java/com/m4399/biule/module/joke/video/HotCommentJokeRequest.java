/*
 * Fetches one page of jokes and pairs each joke with its hot comments. onResultReceived first
 * parses the comment map from the whole response, and parseItem then builds each joke and attaches
 * the matching comments from that map.
 */
package com.m4399.biule.module.joke.video;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.comment.hotcomment.HotCommentHelper;
import com.m4399.biule.module.joke.comment.hotcomment.HotCommentItemModel;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.network.ListRequest;

import java.util.List;
import java.util.Map;

public class HotCommentJokeRequest extends ListRequest {

    private Map<String, List<HotCommentItemModel>> hotCommentsByTarget;

    public HotCommentJokeRequest(int page) {
        super(page);

        setPath("joke_tag/getPage");
    }

    @Override
    public void onResultReceived(JsonObject result) {
        // This runs before the superclass call so that the map already exists if item parsing
        // happens inside that call; otherwise parseItem would find the field still null.
        hotCommentsByTarget = HotCommentHelper.parseComments(result);

        super.onResultReceived(result);
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        // A fixed type value is sent alongside the inherited paging params on every page request.
        params.put("type", "4");
    }

    @Override
    public AdapterItem parseItem(JsonObject json) {
        JokeModel jokeModel = JokeModel.from(json);
        HotCommentHelper.attachHotComment(jokeModel, hotCommentsByTarget);
        return jokeModel;
    }
}
