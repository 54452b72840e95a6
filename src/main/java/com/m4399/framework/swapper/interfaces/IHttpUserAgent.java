package com.m4399.framework.swapper.interfaces;

import android.support.v4.util.ArrayMap;

/**
 * 网络请求的UA及公共请求头，由应用实现
 */
public interface IHttpUserAgent {

    /**
     * 接口请求使用的User-Agent
     */
    String getHttpRequestAgent();

    /**
     * 下载请求使用的User-Agent
     */
    String getDownloadRequestAgent();

    /**
     * 需要验证的接口（类型3、4）附加的请求头
     */
    ArrayMap<String, String> getHttpRequestHeader();
}
