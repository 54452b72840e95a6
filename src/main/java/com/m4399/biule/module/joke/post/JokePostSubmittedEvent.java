/*
 * Empty marker event; the presenter posts it to the secondary bus on submit.
 */
package com.m4399.biule.module.joke.post;

import com.m4399.biule.app.BaseEvent;

public class JokePostSubmittedEvent extends BaseEvent {
}
