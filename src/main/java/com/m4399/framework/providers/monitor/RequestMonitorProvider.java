/*
 * Reports one request to a monitoring endpoint by POST. The caller sets the url, the params text
 * and the elapsed time through the setters, then calls loadPage. buildParams copies those three
 * values into the form fields url, params and time. Nothing from the response is kept, and
 * clearData has no state to reset.
 */
package com.m4399.framework.providers.monitor;

import android.support.v4.util.ArrayMap;

import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.framework.net.RequestType;
import com.m4399.framework.providers.ApiProvider;

import org.json.JSONObject;

/**
 * 上报耗时超过阈值的请求
 */
public class RequestMonitorProvider extends ApiProvider {

    private String url;
    private String params;
    /**
     * 请求实际耗时（毫秒）
     */
    private long threshold;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setThreshold(long threshold) {
        this.threshold = threshold;
    }

    @Override
    public void loadPage(ILoadPageEventListener listener) {
        requestData("service/android/v1.0/monitor-request.html", RequestType.POST, listener);
    }

    @Override
    protected void buildParams(String url, ArrayMap<String, Object> params) {
        params.put("url", this.url);
        params.put("params", this.params);
        // The long is sent as decimal text, so 1532 becomes "1532"; if setThreshold was never
        // called, the value sent is "0".
        params.put("time", String.valueOf(threshold));
    }

    @Override
    protected int getRequestType() {
        return 4;
    }

    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    @Override
    protected void handleResult(JSONObject result) {
        // 上报接口没有需要保存的结果
    }

    @Override
    protected void clearData() {
    }

    @Override
    public boolean shouldReadCache() {
        return false;
    }
}
