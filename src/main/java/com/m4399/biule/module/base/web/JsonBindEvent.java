/*
 * Wraps the JSON object given to JsBridge.bindEvent(String); WebPresenter registers each key as an
 * event name bound to its string value.
 */
package com.m4399.biule.module.base.web;

import com.google.gson.JsonObject;
import com.m4399.biule.app.BaseEvent;

public class JsonBindEvent extends BaseEvent {
    private JsonObject json;

    public JsonBindEvent(JsonObject json) {
        this.json = json;
    }

    public JsonObject getJson() {
        return json;
    }

    public void setJson(JsonObject json) {
        this.json = json;
    }
}
