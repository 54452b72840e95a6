/*
 * Labels where response data came from, with a mutable kindCode on each constant.
 */
package com.m4399.framework.net;

/**
 * 响应数据的来源
 */
public enum HttpResponseDataKind {
    /**
     * 还没有数据
     */
    NoData,
    /**
     * 来自缓存
     */
    Cache,
    /**
     * 来自网络请求
     */
    HttpRequest;

    /**
     * 网络数据的细分：1 之前没有展示数据，2 之前已展示了缓存数据
     */
    private int kindCode = 1;

    public int getKindCode() {
        return kindCode;
    }

    /**
     * Enum constants are single instances, so this changes the value every user of that constant
     * sees.
     */
    public void setKindCode(int kindCode) {
        this.kindCode = kindCode;
    }
}
