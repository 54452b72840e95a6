package com.m4399.biule.event;

import com.m4399.biule.app.BaseEvent;

/**
 * Carries either a text message or a string resource id with format arguments. The form not used stays
 * null or 0.
 */
public class MessageEvent extends BaseEvent {
    private String message;
    private int messageResId;
    private Object[] args;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(int messageResId, Object... args) {
        this.messageResId = messageResId;
        this.args = args;
    }

    public String getMessage() {
        return this.message;
    }

    public int getMessageResId() {
        return this.messageResId;
    }

    public Object[] getArgs() {
        return this.args;
    }
}
