/*
 * Describes the list request for hot jokes: the endpoint path, the request method and API type
 * codes, how each returned JSON item becomes a JokeModel, and which string is shown when the list
 * comes back empty.
 */
package com.m4399.biule.module.joke.hot;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.network.ListApi;

/**
 * 获取热门曝单的API
 */
public class HotJokeApi extends ListApi<JokeModel> {

    @Override
    public String getRequestUrl() {
        return "/User/User/getHot";
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public int getApiType() {
        return 1;
    }

    @Override
    public JokeModel getItem(JsonObject object) {
        return JokeModel.from(object);
    }

    @Override
    protected int getEmptyId() {
        return R.string.hot_joke_empty_tip;
    }
}
