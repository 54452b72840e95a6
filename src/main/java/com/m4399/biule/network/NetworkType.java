/*
 * Represents the connection state as one of three shared instances, none, mobile or wifi, and is
 * posted as an event on the bus. The private constructor limits callers to the factory methods, so
 * identity comparison between values is valid.
 */
package com.m4399.biule.network;

import com.m4399.biule.app.BaseEvent;

public class NetworkType extends BaseEvent {
    public static final int TYPE_NONE = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_WIFI = 3;

    private static final NetworkType NONE = new NetworkType(TYPE_NONE);
    private static final NetworkType WIFI = new NetworkType(TYPE_WIFI);
    private static final NetworkType MOBILE = new NetworkType(TYPE_MOBILE);

    private final int type;

    private NetworkType(int type) {
        this.type = type;
    }

    public static NetworkType none() {
        return NONE;
    }

    public static NetworkType mobile() {
        return MOBILE;
    }

    public static NetworkType wifi() {
        return WIFI;
    }

    public boolean isNone() {
        return type == TYPE_NONE;
    }

    public boolean isMobile() {
        return type == TYPE_MOBILE;
    }

    public boolean isWifi() {
        return type == TYPE_WIFI;
    }

    public boolean isConnected() {
        return !isNone();
    }

    public String getName() {
        String name;
        switch (type) {
            case TYPE_MOBILE:
                name = "MOBILE";
                break;
            case TYPE_WIFI:
                name = "WIFI";
                break;
            // Any type other than mobile and wifi gets the name NONE; with the private constructor
            // only TYPE_NONE can reach this branch.
            default:
                name = "NONE";
                break;
        }

        return name;
    }

}
