/*
 * Carries the joke now on top of the stack. IndexPresenter keeps it as the target of comment, tag
 * and favorite actions.
 */
package com.m4399.biule.module.app.main.index;

import com.m4399.biule.app.BaseEvent;
import com.m4399.biule.module.joke.JokeModel;

public class JokeSelectedEvent extends BaseEvent {
    private JokeModel joke;

    public JokeSelectedEvent(JokeModel joke) {
        this.joke = joke;
    }

    public JokeModel getJoke() {
        return joke;
    }
}
