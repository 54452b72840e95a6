/*
 * ApiProvider that replays one stored request: the setters fill url, params, method and apiType,
 * loadPage sends it through requestData, buildParams rebuilds the parameters from the saved query
 * string, and results are ignored and never read from cache.
 */
package com.m4399.framework.providers.http;

import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.framework.providers.ApiProvider;

import org.json.JSONObject;

/**
 * 重发一个之前失败的请求：地址、参数、请求方式和接口类型都取自记录
 */
public class RequestEntry extends ApiProvider {

    private String url;
    /**
     * 查询串形式的参数，如 a=1&b=2
     */
    private String params;
    private int method;
    private int apiType;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }

    @Override
    public void loadPage(ILoadPageEventListener listener) {
        // Reads the fields directly, so all setters must run before this.
        requestData(url, method, listener);
    }

    @Override
    protected void buildParams(String url, ArrayMap<String, Object> params) {
        if (TextUtils.isEmpty(this.params)) {
            return;
        }
        for (String pair : this.params.split("&")) {
            if (TextUtils.isEmpty(pair)) {
                continue;
            }
            // Splits on the first '=': "a=1&b&&c=x%20y&k=p=q" gives a "1", b "", c "x y", k "p=q",
            // and the empty pair is skipped.
            int index = pair.indexOf('=');
            String key = index < 0 ? pair : pair.substring(0, index);
            String value = index < 0 ? "" : pair.substring(index + 1);
            // A repeated key keeps its last value.
            params.put(Uri.decode(key), Uri.decode(value));
        }
    }

    @Override
    protected int getRequestType() {
        return apiType;
    }

    @Override
    protected void handleResult(JSONObject result) {
        // 重发只关心是否成功，结果不需要保存
    }

    @Override
    protected void clearData() {
    }

    @Override
    public boolean shouldReadCache() {
        return false;
    }
}
