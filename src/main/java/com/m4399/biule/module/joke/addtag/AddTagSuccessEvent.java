package com.m4399.biule.module.joke.addtag;

import com.m4399.biule.app.BaseEvent;

/**
 * Empty event posted by AddTagPresenter after a tag is saved; JokeViewDelegate passes it on.
 */
public class AddTagSuccessEvent extends BaseEvent {
}
