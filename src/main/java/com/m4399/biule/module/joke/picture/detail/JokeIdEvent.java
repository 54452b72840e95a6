/*
 * Holds a joke id; PictureDetailPresenter.onEvent reads it to reload the detail screen for that
 * joke.
 */
package com.m4399.biule.module.joke.picture.detail;

import com.m4399.biule.app.BaseEvent;

public class JokeIdEvent extends BaseEvent {
    private int jokeId;

    public JokeIdEvent(int jokeId) {
        this.jokeId = jokeId;
    }

    public int getJokeId() {
        return jokeId;
    }
}
