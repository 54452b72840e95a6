/*
 * Abstract POST request base for actions on a joke: it sends only joke_id and keeps the action id
 * for subclasses or callers through getActionId.
 */
package com.m4399.biule.module.joke.action;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public abstract class JokeActionRequest extends JsonApi {
    private int jokeId;
    private int actionId;

    public JokeActionRequest(int jokeId, int actionId) {
        this.jokeId = jokeId;
        this.actionId = actionId;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("joke_id", jokeId + "");
    }

    public int getActionId() {
        return actionId;
    }
}
