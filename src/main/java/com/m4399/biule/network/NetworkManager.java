/*
 * Reads the active connection from ConnectivityManager and maps it to a shared NetworkEvent. When
 * the result differs from the last check, it notifies the main bus.
 */
package com.m4399.biule.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.settings.SaveTrafficEvent;

/**
 * Network manager.
 */
public class NetworkManager {

    /**
     * The last event seen by checkConnectivity; it is null until the first call, so that call
     * always counts as a change.
     */
    private static NetworkEvent mLatest;

    public static boolean checkConnectivity(boolean post) {
        NetworkEvent event = getNetworkEvent();

        boolean available = !event.isNone();
        boolean isChanged = mLatest != event;
        if (post && isChanged) {
            BusManager.postMainSticky(event);
        }
        // The traffic-saving event goes out on every change, even when post is false; only the
        // sticky connectivity event depends on post.
        if (isChanged) {
            SaveTrafficEvent saveTrafficEvent = SaveTrafficEvent.fromNetwork(event.isWifi(), event.isMobile());
            BusManager.getMainBus().post(saveTrafficEvent);
        }

        mLatest = event;

        return available;
    }

    public static NetworkEvent getNetworkEvent() {
        ConnectivityManager manager = (ConnectivityManager) Biule.getSysService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            int type = ni.getType();
            switch (type) {
                case ConnectivityManager.TYPE_WIFI:
                    return NetworkEvent.ofWifi();
                case ConnectivityManager.TYPE_MOBILE:
                    return NetworkEvent.ofMobile();
            }
        }
        // Connected networks of any other type also map to none.
        return NetworkEvent.ofNone();
    }
}
