/*
 * Sends a joke id as joke_id to joke/share; the path is set in the constructor instead of through
 * a getPath override.
 */
package com.m4399.biule.module.faction.hall.task;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * 分享段子请求。
 */
public class ShareJokeRequest extends JsonApi {

    private int jokeId;

    public ShareJokeRequest(int jokeId) {
        setPath("joke/share");
        this.jokeId = jokeId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("joke_id", "" + jokeId);
    }
}
