package com.m4399.biule.app;

/**
 * 用例
 * <p>
 * 一个用例服务于一个业务
 */
public interface UseCase {

    // Marker
}
