package com.m4399.biule.module.joke.addtag;

import com.m4399.biule.app.BaseEvent;

/**
 * Empty marker event; JokeViewDelegate.onEvent passes it to its presenter.
 */
public class AddTagRequestEvent extends BaseEvent {
}
