/*
 * POST request to joke/deljoke whose one parameter is the joke id, sent as a decimal string.
 */
package com.m4399.biule.module.joke.delete;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class DeleteJokeRequest extends JsonApi {
    
    private int jokeId;

    public DeleteJokeRequest(int jokeId) {
        this.jokeId = jokeId;
    }

    @Override
    public String getPath() {
        return "joke/deljoke";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("joke_id", "" + jokeId);
    }
}
