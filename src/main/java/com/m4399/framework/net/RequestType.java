/*
 * Request type values; doRequest posts for POST and sends a GET for anything else.
 */
package com.m4399.framework.net;

/**
 * Http请求的请求类型
 * <p>
 * Http的请求类型分为Post和Get两种
 */
public class RequestType {

    public static final int GET = 1;
    public static final int POST = 2;
}
