/*
 * Carries an API result as JSON text together with the JavaScript function that should receive it;
 * WebPresenter's handler passes both to the view's callback, which runs name(data).
 */
package com.m4399.biule.module.base.web;

import com.m4399.biule.app.BaseEvent;

/**
 * Trigger a call back to web view.
 */
public class WebCallbackEvent extends BaseEvent {
    private String data;
    private String callbackName;

    public WebCallbackEvent(String data, String callbackName) {
        this.data = data;
        this.callbackName = callbackName;
    }

    public String getData() {
        return data;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
