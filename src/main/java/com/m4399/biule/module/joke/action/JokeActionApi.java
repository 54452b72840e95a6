/*
 * Base request for an action on a single joke: the joke id is sent as the joke_id parameter, and
 * the list position given at construction is returned unchanged by getPosition. Subclasses supply
 * the request URL.
 */
package com.m4399.biule.module.joke.action;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * Base {@link com.m4399.biule.network.Api} for actions of joke.
 */
public abstract class JokeActionApi extends JsonApi {
    private int mJokeId;

    private int mPosition;

    public JokeActionApi(int jokeId, int position) {
        mJokeId = jokeId;
        mPosition = position;
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        params.put("joke_id", "" + mJokeId);
    }

    public int getPosition() {
        return mPosition;
    }
}
