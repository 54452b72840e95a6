package com.m4399.biule.event;

import com.m4399.biule.app.BaseEvent;

/**
 * Carries either a text message or a numeric code with format arguments. The form not used stays
 * null or 0.
 */
public class MessageEvent extends BaseEvent {
    private String message;
    private int code;
    private Object[] args;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(int id, Object... args) {
        this.code = id;
        this.args = args;
    }

    public String getMessage() {
        return this.message;
    }

    public int getCode() {
        return this.code;
    }

    public Object[] getArgs() {
        return this.args;
    }
}
