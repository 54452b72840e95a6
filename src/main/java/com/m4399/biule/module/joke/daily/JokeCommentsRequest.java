/*
 * Fetches one page of a joke's comments by POST and turns each JSON entry into a DanmakuComment
 * through parseItem. The joke id and a fixed page size of 20 are added on top of the base list
 * parameters, and the list is marked as not refreshable.
 */
package com.m4399.biule.module.joke.daily;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

public class JokeCommentsRequest extends ListRequest {
    private int jokeId;

    @Override
    public AdapterItem parseItem(JsonObject rawData) {
        return toComment(rawData);
    }

    /**
     * Defaults to page 1, the first page of comments.
     */
    public JokeCommentsRequest(int jokeId) {
        this(jokeId, 1);
    }

    public JokeCommentsRequest(int jokeId, int page) {
        super(page);
        this.jokeId = jokeId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        params.put("joke_id", "" + jokeId);
        params.put("num", "20");
    }

    public DanmakuComment toComment(JsonObject object) {
        return DanmakuComment.fromJson(object);
    }

    @Override
    public String getPath() {
        return "list/getcomments";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

}
