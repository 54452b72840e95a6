/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.m4399.biule.module.joke.delete;

import com.m4399.biule.app.BaseEvent;

public class JokeDeleteEvent extends BaseEvent {
}
