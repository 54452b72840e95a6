/*
 * Drives a WebViewInterface for content loading and keeps the page's JavaScript event bindings.
 * Load and reload requests go to the view, while the failed flag set by the view decides whether
 * finished pages report content. Bindings arrive as bus events from JsBridge and map an event name
 * to a JavaScript function name, which invokeCallback calls through the view.
 */
package com.m4399.biule.module.base.web;

import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m4399.biule.module.base.content.ContentPresenter;

import java.util.Map;

public class WebPresenter<V extends WebViewInterface<T>, T> extends ContentPresenter<V, T> {
    /**
     * A later binding for the same event name replaces the earlier one.
     */
    private SimpleArrayMap<String, String> jsCallbacks = new SimpleArrayMap<>();
    private boolean loadPending = true;
    private boolean failed;

    public WebPresenter() {
        setReloadable(true);
    }

    @Override
    protected void loadContent() {
        getView().load();
    }

    @Override
    protected void reloadData() {
        getView().refresh();
    }

    @Override
    public void handleResult(T t) {
        super.handleResult(t);
        // When the view is a proxy, the first result triggers one real load; onViewRecreated arms
        // this again.
        if (isProxyView() && loadPending) {
            loadPending = false;
            getView().load();
        }
    }

    @Override
    public void onViewRecreated() {
        loadPending = true;
    }

    public void onEvent(BindEvent event) {
        jsCallbacks.put(event.getEventName(), event.getCallbackName());
    }

    public void onEvent(UnbindEvent event) {
        jsCallbacks.remove(event.getEventName());
    }

    public void onEvent(JsonBindEvent event) {
        JsonObject jsonObject = event.getJson();
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            // Each value must be a JSON primitive, so {"share":"onShare"} binds share to onShare.
            jsCallbacks.put(entry.getKey(), entry.getValue().getAsString());
        }
    }

    public void invokeCallback(String eventName, Object... params) {
        String callbackName = jsCallbacks.get(eventName);
        // Unbound names, or names bound to an empty string, are ignored.
        if (!TextUtils.isEmpty(callbackName)) {
            V view = getView();
            view.callback(callbackName, params);
        }
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void onEvent(WebCallbackEvent event) {
        V view = getView();
        view.callback(event.getCallbackName(), event.getData());
    }
}
