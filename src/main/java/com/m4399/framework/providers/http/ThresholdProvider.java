/*
 * Fetches the per-interface timing threshold config with a GET request and keeps the response as
 * JSON text. loadPage starts the request, and handleResult stores the response's string form in
 * configJson. clearData resets configJson to the empty string, which is also what getConfigJson
 * reports before any result arrives.
 */
package com.m4399.framework.providers.http;

import android.support.v4.util.ArrayMap;

import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.framework.net.RequestType;
import com.m4399.framework.providers.ApiProvider;

import org.json.JSONObject;

/**
 * 获取接口耗时阈值配置，结果形如 {"default":5000,"接口名":阈值}
 */
public class ThresholdProvider extends ApiProvider {

    private String configJson = "";

    /**
     * 最近一次获取到的配置文本，未获取时为""
     */
    public String getConfigJson() {
        return configJson;
    }

    @Override
    public void loadPage(ILoadPageEventListener listener) {
        requestData("service/android/v1.0/config-threshold.html", RequestType.GET, listener);
    }

    @Override
    protected void buildParams(String url, ArrayMap<String, Object> params) {
    }

    @Override
    protected int getRequestType() {
        return 3;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void handleResult(JSONObject result) {
        // A null result stores an empty string, not the text "null", so callers can test the
        // config for emptiness.
        configJson = result == null ? "" : result.toString();
    }

    @Override
    protected void clearData() {
        configJson = "";
    }

    @Override
    public boolean shouldReadCache() {
        return false;
    }
}
