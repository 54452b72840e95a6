/*
 * Resolves a host name to the text form of its IP address through InetAddress, which may block on
 * a DNS lookup; failures propagate as UnknownHostException.
 */
package com.m4399.framework.utils;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 网络工具类
 */
public class NetworkUtils {

    /**
     * 解析主机名对应的IP地址
     *
     * @throws UnknownHostException 无法解析时
     */
    public static String resolveHostAddress(String host) throws UnknownHostException {
        return InetAddress.getByName(host).getHostAddress();
    }
}
