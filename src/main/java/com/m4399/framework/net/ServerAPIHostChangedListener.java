package com.m4399.framework.net;

/**
 * 接口Host切换的监听
 */
public interface ServerAPIHostChangedListener {

    /**
     * 当前请求地址是否已经使用备用Host
     */
    boolean isAPIHostChanged();

    /**
     * Host切换后，通知新的请求地址
     */
    void notifyAPIHostChanged(String url);
}
