/*
 * Event carrying the id of a joke that was just posted; create builds one with that id set.
 */
package com.m4399.biule.module.joke.post;

import com.m4399.biule.app.BaseEvent;

public class JokePostedEvent extends BaseEvent {
    private int jokeId;

    public int getJokeId() {
        return jokeId;
    }

    public void setJokeId(int jokeId) {
        this.jokeId = jokeId;
    }

    public static JokePostedEvent create(int jokeId) {
        JokePostedEvent event = new JokePostedEvent();
        event.setJokeId(jokeId);
        return event;
    }
}
