/*
 * Carries one pairing of an event name with a JavaScript function name from JsBridge.bindEvent
 * over the main bus; WebPresenter stores the pair so invokeCallback can later call that function
 * by name.
 */
package com.m4399.biule.module.base.web;

import com.m4399.biule.app.BaseEvent;

public class BindEvent extends BaseEvent {
    private String eventName;
    private String callbackName;

    public BindEvent(String eventName, String callbackName) {
        this.eventName = eventName;
        this.callbackName = callbackName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
