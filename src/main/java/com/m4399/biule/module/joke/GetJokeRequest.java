/*
 * Fetches one joke by id from joke/getJoke: the id goes out as the joke_id parameter, and the
 * reply's joke object is parsed into a JokeModel that getJoke returns afterwards.
 */
package com.m4399.biule.module.joke;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

public class GetJokeRequest extends JsonApi {
    private JokeModel joke;
    private int jokeId;

    public GetJokeRequest(int jokeId) {
        this.jokeId = jokeId;
    }

    @Override
    public String getPath() {
        return "joke/getJoke";
    }

    @Override
    public void fillParams(Map<String, String> map) {
        map.put("joke_id", "" + jokeId);
    }

    @Override
    public void onResultReceived(JsonObject object) {
        joke = JokeModel.from(JsonUtils.getJsonObject(object, "joke"));
    }

    /**
     * Null until onResultReceived has run.
     */
    public JokeModel getJoke() {
        return joke;
    }
}
