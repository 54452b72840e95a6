/*
 * Event carrying a joke id and the adapter position of its row; JokeDailyPresenter.onEvent loads
 * that joke's comments and redraws the row at that position.
 */
package com.m4399.biule.module.joke.daily;

import com.m4399.biule.app.BaseEvent;

public class JokeDailyEvent extends BaseEvent {
    private int jokeId;

    private int position;

    public JokeDailyEvent(int jokeId, int position) {
        this.jokeId = jokeId;
        this.position = position;
    }

    public int getJokeId() {
        return jokeId;
    }

    public void setJokeId(int jokeId) {
        this.jokeId = jokeId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
