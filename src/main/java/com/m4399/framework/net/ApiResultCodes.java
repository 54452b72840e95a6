/*
 * Values for the code field of API JSON responses; HttpRequestClient caches a result only when
 * code equals RESULT_OK.
 */
package com.m4399.framework.net;

/**
 * HTTP接口调用请求结果码
 * <p>
 * 特定常量定义与接口返回结果一一对应
 *
 */
public class ApiResultCodes {

    /**
     * 网络请求结果，请求失败
     */
    public static final int RESULT_ERROR = -1;

    public static final int RESULT_NEGATIVE_TWO = -2;

    public static final int RESULT_OK = 100;

    public static final int RESULT_LIMIT = 799;
}
