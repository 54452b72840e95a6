/*
 * Tracks connectivity in a static last-known NetworkType. updateNetworkState reads the current
 * type, posts it as a sticky event when asked and it changed, posts a settings change on every
 * change, and stores it. isWifi reads the stored type, filling it once on first use if no update
 * has run yet.
 */
package com.m4399.biule.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.settings.SettingsChangeEvent;

public class NetworkMonitor {
    private static NetworkType lastNetworkType;

    /**
     * 更新网络状态
     *
     * @param sticky 是否开启粘性事件
     * @return 是否连接
     */
    public static boolean updateNetworkState(boolean sticky) {
        NetworkType networkType = getNetworkType();
        boolean connected = !networkType.isNone();

        // NetworkType values are shared instances, so reference comparison is enough; on the first
        // call lastNetworkType is null and any type counts as a change.
        boolean changed = lastNetworkType != networkType;
        if (sticky && changed) {
            // 第一次获取网络状态时，或者是网络状态改变，均认作网络状态改变
            Buses.postStickyToMainBus(networkType);
        }

        if (changed) {
            // 网络状态改变时，改变设置项
            SettingsChangeEvent event = SettingsChangeEvent.ofNetwork(networkType.isWifi(), networkType.isMobile());
            Buses.getMainBus().post(event);
        }

        // A call with sticky false still records the new type, so a later sticky call with the
        // same type posts nothing.
        lastNetworkType = networkType;

        return connected;
    }

    /**
     * 获取当前的网络
     *
     * @return 网络
     */
    public static NetworkType getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) Biule.getSysService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A connected network of any type other than mobile or wifi falls through and is reported
        // as none.
        if (info != null && info.isConnected()) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    return NetworkType.mobile();
                case ConnectivityManager.TYPE_WIFI:
                    return NetworkType.wifi();
            }
        }

        return NetworkType.none();
    }

    public static boolean isWifi() {
        if (lastNetworkType == null) {
            lastNetworkType = getNetworkType();
        }

        return lastNetworkType.isWifi();
    }

}
