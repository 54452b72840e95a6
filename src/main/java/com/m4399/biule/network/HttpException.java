/*
 * A runtime exception for an HTTP failure on a named API, keeping the API name and the HTTP status
 * code. Its four constructors mirror RuntimeException's message and cause variants. post sends
 * api, http_code and the message to analytics as an error_http event.
 */
package com.m4399.biule.network;

import android.support.v4.util.ArrayMap;

import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.UmengEventException;

import java.util.Map;

public class HttpException extends RuntimeException implements UmengEventException {
    private String mApi;
    private int mHttpCode;

    public HttpException(String api, int httpCode) {
        // This constructor uses an empty message, so post puts an empty string, not null, under
        // message.
        super("");
        mApi = api;
        mHttpCode = httpCode;
    }

    public HttpException(String api, int httpCode, String detailMessage) {
        super(detailMessage);
        mApi = api;
        mHttpCode = httpCode;
    }

    public HttpException(String api, int httpCode, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        mApi = api;
        mHttpCode = httpCode;
    }

    public HttpException(String api, int httpCode, Throwable throwable) {
        // With only a cause, getMessage returns the cause's toString, or null if the cause is
        // null.
        super(throwable);
        mApi = api;
        mHttpCode = httpCode;
    }

    public String getApi() {
        return mApi;
    }

    public int getHttpCode() {
        return mHttpCode;
    }

    @Override
    public void post() {
        Map<String, String> params = new ArrayMap<>();
        params.put("api", mApi);
        params.put("http_code", mHttpCode + "");
        params.put("message", getMessage());
        UmengAnalytics.onEventWithParams("error_http", params);
    }
}
