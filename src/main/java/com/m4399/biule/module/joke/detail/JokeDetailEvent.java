/*
 * Empty event type; posting it carries no data beyond the type.
 */
package com.m4399.biule.module.joke.detail;

import com.m4399.biule.app.BaseEvent;

public class JokeDetailEvent extends BaseEvent {
}
