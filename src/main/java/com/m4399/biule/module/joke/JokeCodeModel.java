/*
 * Event object that carries one integer code through the shared event base class.
 */
package com.m4399.biule.module.joke;

import com.m4399.biule.app.BaseEvent;

public class JokeCodeModel extends BaseEvent {
    public int value;

    public JokeCodeModel(int code) {
        this.value = code;
    }
}
