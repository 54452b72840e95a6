/*
 * Describes a JSON API call to the joke/addVideoAmount path that sends one joke id as the joke_id
 * parameter, written as a decimal string.
 */
package com.m4399.biule.module.joke.category;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public class AddVideoAmountRequest extends JsonApi {

    private int jokeId;

    public AddVideoAmountRequest(int jokeId) {
        this.jokeId = jokeId;
    }

    @Override
    public String getPath() {
        return "joke/addVideoAmount";
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("joke_id", jokeId + "");
    }
}
