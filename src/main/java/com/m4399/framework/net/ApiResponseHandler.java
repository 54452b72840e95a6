/*
 * Per-request settings and callbacks that HttpRequestClient reads before sending a request and
 * calls back into while it runs. A subclass supplies onStart, onSuccess, onFailure and onProgress.
 * Callers first set the cache flag, request URL, headers, data kind and the optional threshold
 * monitor and host-change listener. The request URL here is the cache key, kept apart from the URL
 * actually sent. dataKind moves from NoData to Cache or HttpRequest as results arrive, and the
 * client reads it to decide whether to read the cache and which failureType to report.
 */
package com.m4399.framework.net;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 接口调用返回结果处理抽象类，通过不同的回调接口返回不同的接口请求结果
 *
 */
public abstract class ApiResponseHandler {

    private final int apiType;
    /**
     * Used by HttpRequestClient only as the cache key, not as the address sent; appendUniqueKey
     * may extend it.
     */
    private String requestUrl;
    private boolean cacheEnabled;//是否使用缓存
    private boolean forceNetwork;
    /**
     * Starts as NoData from the constructor; HttpRequestClient reads the cache only while it is
     * NoData, and sets Cache or HttpRequest as data is delivered.
     */
    private HttpResponseDataKind dataKind;
    private ArrayMap<String, String> headers;

    //标记请求
    private String tag;

    private HttpRequestThresholdMonitor thresholdMonitor;
    private String uniqueKeySuffix;

    private ServerAPIHostChangedListener hostChangedListener;

    public void setHostChangedListener(ServerAPIHostChangedListener listener) {
        hostChangedListener = listener;
    }

    /**
     * True when no listener is set, otherwise whatever the listener reports; HttpRequestClient's
     * host-switch retry treats false here as a reason to switch.
     */
    public boolean isHostChangeAllowed() {
        return hostChangedListener == null || hostChangedListener.isAPIHostChanged();
    }

    /**
     * 通知Host改变
     */
    public void notifyHostChanged(String url) {
        if (hostChangedListener != null) {
            hostChangedListener.notifyAPIHostChanged(url);
        }
    }

    public HttpResponseDataKind getDataKind() {
        return dataKind;
    }

    /**
     * Null is ignored, so the kind can be replaced but never cleared.
     */
    public void setDataKind(HttpResponseDataKind dataKind) {
        if (dataKind != null) {
            this.dataKind = dataKind;
        }
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isForceNetwork() {
        return forceNetwork;
    }

    public void setForceNetwork(boolean forceNetwork) {
        this.forceNetwork = forceNetwork;
    }

    public ApiResponseHandler(final int apiType) {
        this.apiType = apiType;
        dataKind = HttpResponseDataKind.NoData;
    }

    public int getApiType() {
        return apiType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 在请求过程中需要增加的请求头
     */
    public void putHeader(String key, String value) {
        // The map is created on the first put, so getHeaders returns null until a header is added.
        if (headers == null) {
            headers = new ArrayMap<>();
        }
        headers.put(key, value);
    }

    public void putHeaders(Map<String, String> headers) {
        // A null or empty map adds nothing and leaves the header map uncreated.
        if (headers == null || headers.isEmpty()) {
            return;
        }
        if (this.headers == null) {
            this.headers = new ArrayMap<>();
        }
        this.headers.putAll(headers);
    }

    /**
     * 获取请求头
     *
     * @return ArrayMap
     */
    public ArrayMap<String, String> getHeaders() {
        return headers;
    }

    /**
     * Appends "&uniqueKey=" plus the mauth header to requestUrl, only for apiType 3 with a
     * non-empty mauth header; e.g. "a?x=1" with mauth "m" becomes "a?x=1&uniqueKey=m". Call it
     * after setRequestUrl and putHeader, and only once per URL, because each call appends again.
     */
    public void appendUniqueKey() {
        uniqueKeySuffix = null;
        if (apiType == 3) {
            if (headers != null) {
                String mauth = headers.get(RequestKeys.MAUTH_KEY);
                if (!TextUtils.isEmpty(mauth)) {
                    uniqueKeySuffix = "&uniqueKey=" + mauth;
                }
                if (!TextUtils.isEmpty(uniqueKeySuffix)) {
                    requestUrl += uniqueKeySuffix;
                }
            }
        }
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public abstract void onSuccess(JSONObject result, Header[] headers, boolean isLatest);

    public abstract void onFailure(Throwable throwable, int statusCode, String statusMessage, int failureType, Header[] headers);

    public abstract void onProgress(long bytesWritten, long totalSize);

    public abstract void onStart();

    /**
     * request starts this monitor just before sending and the JSON success callback stops it; the
     * failure path never stops it.
     */
    public void setThresholdMonitor(HttpRequestThresholdMonitor monitor) {
        thresholdMonitor = monitor;
    }

    public HttpRequestThresholdMonitor getThresholdMonitor() {
        return thresholdMonitor;
    }
}
