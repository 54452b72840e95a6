/*
 * A runtime exception tagged with an API name. post sends the name and the message to analytics as
 * an error_api_json event.
 */
package com.m4399.biule.network;

import android.support.v4.util.ArrayMap;

import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.UmengEventException;

import java.util.Map;

public class JsonException extends RuntimeException implements UmengEventException {
    private String mApi;

    public JsonException(String api) {
        // With no message given, getMessage returns null, so the message parameter that post puts
        // is null.
        super();
        mApi = api;
    }

    public JsonException(String api, String detailMessage) {
        super(detailMessage);
        mApi = api;
    }

    public JsonException(String api, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        mApi = api;
    }

    public JsonException(String api, Throwable throwable) {
        super(throwable);
        mApi = api;
    }

    public String getApi() {
        return mApi;
    }

    @Override
    public void post() {
        Map<String, String> params = new ArrayMap<>();
        params.put("api", mApi);
        params.put("message", getMessage());
        UmengAnalytics.onEventWithParams("error_api_json", params);
    }
}
