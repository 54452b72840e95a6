/*
 * A runtime exception for an API call that returned a result code. It keeps the API name and the
 * code, and post sends both, with the message, to analytics as an error_api event.
 */
package com.m4399.biule.network;

import android.support.v4.util.ArrayMap;

import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.UmengEventException;

import java.util.Map;

public class ApiException extends RuntimeException implements UmengEventException {
    private String mApi;
    private int mResultCode;

    public ApiException(String api, int resultCode, String message) {
        super(message);

        mApi = api;
        mResultCode = resultCode;
    }

    public String getApi() {
        return mApi;
    }

    public int getResultCode() {
        return mResultCode;
    }

    @Override
    public void post() {
        Map<String, String> params = new ArrayMap<>();
        params.put("api", mApi);
        // The code is appended to an empty string because the event parameters form a map of
        // strings.
        params.put("result_code", mResultCode + "");
        params.put("message", getMessage());
        UmengAnalytics.onEventWithParams("error_api", params);
    }
}
