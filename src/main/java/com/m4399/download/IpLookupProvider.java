/*
 * Asks the nearby-source service for a host and ip suited to a download. The setters record the
 * file's md5, size, URL, content md5 and content length, and fillParams turns them into request
 * parameters. loadPage sends the request, and handleResult stores the returned host and ip for the
 * getters.
 */
package com.m4399.download;

import android.support.v4.util.ArrayMap;

import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.framework.providers.SignedApiProvider;
import com.m4399.framework.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 查询用户所在的IP等信息，用于就近下载
 */
public class IpLookupProvider extends SignedApiProvider {
    private String md5File;
    private long fileSize;
    private String downloadUrl;
    private String contentMd5;
    private long contentLength;

    private String host;
    private String ip;

    public String getHost() {
        return host;
    }

    public String getIp() {
        return ip;
    }

    public void setMd5File(String md5File) {
        this.md5File = md5File;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setContentMd5(String contentMd5) {
        this.contentMd5 = contentMd5;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    @Override
    protected int getRequestType() {
        return 3;
    }

    @Override
    public void loadPage(ILoadPageEventListener loadPageEventListener) {
        super.requestData("service/android/v1.0/ip-nearbySource.html", 2, loadPageEventListener);
    }

    @Override
    protected void handleResult(JSONObject jsonObject) {
        host = JsonUtils.getString("host", jsonObject);
        ip = JsonUtils.getString("ip", jsonObject);
    }

    @Override
    protected void fillParams(String urlType, ArrayMap<String, String> params) {
        // Latitude and longitude are always sent as "0". Numbers become strings by concatenation;
        // for example, a fileSize of 1048576 is sent as "1048576".
        params.put("lat", "0");
        params.put("lng", "0");
        params.put("md5File", md5File);
        params.put("size", "" + fileSize);
        params.put("downurl", downloadUrl);
        params.put("contentMd5", contentMd5);
        params.put("contentLength", "" + contentLength);
    }

    @Override
    public boolean shouldReadCache() {
        return false;
    }

    /**
     * Nothing is reset here, so host and ip keep the last response's values until a new result
     * overwrites them.
     */
    @Override
    protected void clearData() {

    }
}
