/*
 * Describes connectivity as none, mobile or Wi-Fi. Each kind has one shared instance behind a
 * private constructor, so events can be compared by reference, as NetworkManager does.
 */
package com.m4399.biule.network;

import com.m4399.biule.app.BaseEvent;

/**
 * Network events with different types.
 */
public class NetworkEvent extends BaseEvent {

    public static final int TYPE_NONE = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_WIFI = 3;

    /**
     * Created eagerly; the factories hand out only these instances.
     */
    private static final NetworkEvent NONE = new NetworkEvent(TYPE_NONE);
    private static final NetworkEvent WIFI = new NetworkEvent(TYPE_WIFI);
    private static final NetworkEvent MOBILE = new NetworkEvent(TYPE_MOBILE);

    private final int mType;

    private NetworkEvent(int type) {
        mType = type;
    }

    public static NetworkEvent ofNone() {
        return NONE;
    }

    public static NetworkEvent ofMobile() {
        return MOBILE;
    }

    public static NetworkEvent ofWifi() {
        return WIFI;
    }

    public boolean isNone() {
        return mType == TYPE_NONE;
    }

    public boolean isMobile() {
        return mType == TYPE_MOBILE;
    }

    public boolean isWifi() {
        return mType == TYPE_WIFI;
    }

    /**
     * Mobile and Wi-Fi both count as online.
     */
    public boolean isOnline() {
        return !isNone();
    }
}
