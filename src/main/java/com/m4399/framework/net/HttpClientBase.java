/*
 * Its constructor creates the async client through createClient, then calls init to configure it.
 * Both run before a subclass's field initializers and constructor body, so overrides must not rely
 * on subclass instance fields.
 */
package com.m4399.framework.net;

import com.loopj.android.http.AsyncHttpClient;

/**
 * HttpClient客户端基类
 * <p/>
 * 设置Http Client的相关配置，配置HttpClient的基本信息
 */

public abstract class HttpClientBase {

    /**
     * 客户端，用于发起Http请求
     */
    protected final AsyncHttpClient client;

    /**
     * 构造HttpClient对象
     */
    protected HttpClientBase() {
        client = createClient();
        init();
    }

    /**
     * 创建HttpClient客户端
     *
     * @return HttpClient客户端
     */
    protected AsyncHttpClient createClient() {
        return new AsyncHttpClient();
    }

    /**
     * 初始化客户端
     */
    protected abstract void init();
}
