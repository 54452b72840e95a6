/*
 * Request that records one user rating for one joke: the joke id and a rating value are packed
 * into a single nested-array parameter named arr for the addFunny endpoint.
 */
package com.m4399.biule.module.joke;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class JokeFunnyApi extends JsonApi {
    private int mJokeId;
    private int mFunny;
    /**
     * Only the three-argument constructor sets this; the boolean constructor leaves it at 0.
     */
    private int mPosition;

    public JokeFunnyApi(int jokeId, int funny, int position) {
        mJokeId = jokeId;
        mFunny = funny;
        mPosition = position;
    }

    public JokeFunnyApi(int jokeId, boolean funny) {
        mJokeId = jokeId;
        // true becomes 1 and false becomes 0, the same values the holder sends for a good or bad
        // rating.
        mFunny = funny ? 1 : 0;
    }

    public int getFunny() {
        return mFunny;
    }

    public int getPosition() {
        return mPosition;
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/addFunny";
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        // For jokeId 57 and funny 1 the parameter becomes "[[57,1]]", a list holding one pair.
        String arr = "[[" + mJokeId + "," + mFunny + "]]";
        params.put("arr", arr);
    }
}
