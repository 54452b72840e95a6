package com.m4399.framework.manager.network;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

/**
 * 用于探测网络连通性的主机地址
 */
public class HostAddress {

    private final String host;
    private final int port;

    public HostAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * Resolves the host name on each call, so a changed DNS answer is picked up by the next probe.
     */
    public SocketAddress getSocketAddress() {
        return new InetSocketAddress(host, port);
    }
}
