/*
 * Names one event posted by JsBridge.unbindEvent; WebPresenter drops that name's JavaScript
 * callback, so invokeCallback then does nothing for it.
 */
package com.m4399.biule.module.base.web;

import com.m4399.biule.app.BaseEvent;

public class UnbindEvent extends BaseEvent {
    private String eventName;

    public UnbindEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
