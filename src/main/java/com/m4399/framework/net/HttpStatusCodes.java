package com.m4399.framework.net;

/**
 * HTTP METHOD接口调用HTTP状态码
 */
public class HttpStatusCodes {

    /**
     * HTTP请求成功
     */
    public static final int HTTP_OK = 200;

    /**
     * HTTP 错误请求
     */
    public static final int HTTP_BAD_REQUEST = 400;

    /**
     * HTTP接口404错误
     */
    public static final int HTTP_NOT_FOUND = 404;

    /**
     * 服务无效
     */
    public static final int HTTP_UNAVAILABLE = 503;

    /**
     * 初始化状态码
     */
    public static final int STATUS_NONE = 0;

    /**
     * 未知HTTP请求错误
     */
    public static final int STATUS_UNKNOWN = -1;
}
