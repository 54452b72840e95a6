/*
 * Subclass hook that sends every request through HttpRequestClient.requestText instead of the
 * request call used by ApiProvider.sendRequest; URL building, headers and response parsing are all
 * inherited unchanged.
 */
package com.m4399.framework.providers;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.m4399.framework.net.ApiResponseHandler;
import com.m4399.framework.net.HttpRequestClient;

/**
 * 使用另一种请求方式发送请求的 ApiProvider
 */
public abstract class AlternateApiProvider extends ApiProvider {

    @Override
    protected RequestHandle sendRequest(String requestUrl, RequestParams requestParams, int method, ApiResponseHandler responseHandler) {
        return HttpRequestClient.getInstance().requestText(
                requestUrl, requestParams, method,
                responseHandler);
    }
}
