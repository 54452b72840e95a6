/*
 * Integer flags marking network caching as off (0) or on (1).
 */
package com.m4399.framework.net;

/**
 * HTTP网络缓存模式
 */
public class CacheMode {

    /**
     * 缓存功能不可用
     */
    public static final int CACHE_DISABLED = 0;

    public static final int CACHE_ENABLED = 1;
}
