/*
 * Posts a download error report through SignedApiProvider. Callers set the URL and other info,
 * then loadPage requests "service/android/v1.0/errorLogCollect.html", and fillParams sends the
 * JSON body as "data". The response is ignored, and neither the cache nor a login is used.
 */
package com.m4399.download;

import android.support.v4.util.ArrayMap;

import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.framework.providers.SignedApiProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载错误日志上传
 */
public class ErrorLogReporter extends SignedApiProvider {

    private String otherInfo;
    private String downloadUrl;

    @Override
    protected void fillParams(String tag, ArrayMap<String, String> params) {
        params.put("data", buildRequestBody());
    }

    @Override
    protected void handleResult(JSONObject result) {

    }

    @Override
    protected void clearData() {

    }

    @Override
    public boolean shouldReadCache() {
        // Reports are posted and never read from the cache.
        return false;
    }

    private String buildRequestBody() {

        // Only url and other vary; the other fields are fixed. JSONObject.put with a null value
        // removes the key, so an unset URL or info is left out.
        JSONObject jo = new JSONObject();
        try {
            jo.put("url", downloadUrl);
            jo.put("game_id", 0);
            jo.put("file_md5", "");
            jo.put("code", 0);
            jo.put("other", otherInfo);
            jo.put("responseMd5", "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    @Override
    public boolean isLoginRequired() {
        return false;
    }

    @Override
    protected int getRequestType() {
        return 4;
    }


    /**
     * Both setters must run before loadPage, because the body is built when the params are filled.
     */
    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }


    @Override
    public void loadPage(ILoadPageEventListener listener) {
        String url = "service/android/v1.0/errorLogCollect.html";
        super.requestData(url, 2, listener);
    }
}
