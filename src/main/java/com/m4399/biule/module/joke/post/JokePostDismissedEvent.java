/*
 * Empty marker event class with no fields of its own.
 */
package com.m4399.biule.module.joke.post;

import com.m4399.biule.app.BaseEvent;

public class JokePostDismissedEvent extends BaseEvent {
}
