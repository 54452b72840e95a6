/*
 * A runtime exception tagged with an API name and built from either a message or an underlying
 * cause. post reports the class name and message of the cause, or of this exception when there is
 * no cause, to analytics as an error_network event.
 */
package com.m4399.biule.network;

import android.support.v4.util.ArrayMap;

import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.UmengEventException;

import java.util.Map;

public class NetworkException extends RuntimeException implements UmengEventException {
    private String mApi;

    public NetworkException(String api, String detailMessage) {
        super(detailMessage);
        mApi = api;
    }

    public NetworkException(String api, Throwable throwable) {
        super(throwable);
        mApi = api;
    }

    public String getApi() {
        return mApi;
    }

    @Override
    public void post() {
        Map<String, String> params = new ArrayMap<>();
        Throwable cause = getCause();
        // Created from a plain message there is no cause; report this exception instead
        if (cause == null) {
            cause = this;
        }
        // For the message-only constructor, this records NetworkException's own class name and the
        // given message.
        String name = cause.getClass().getName();
        params.put("api", mApi);
        params.put("exception", name);
        params.put("message", cause.getMessage());

        UmengAnalytics.onEventWithParams("error_network", params);
    }
}
