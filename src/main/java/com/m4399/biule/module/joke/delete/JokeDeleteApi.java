/*
 * Describes the request that deletes one joke: it names the delete endpoint, uses request method
 * code 2 and sends the joke id given at construction as the joke_id parameter.
 */
package com.m4399.biule.module.joke.delete;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class JokeDeleteApi extends JsonApi {
    private int mJokeId;

    public JokeDeleteApi(int jokeId) {
        mJokeId = jokeId;
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/delJoke";
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        params.put("joke_id", "" + mJokeId);
    }
}
