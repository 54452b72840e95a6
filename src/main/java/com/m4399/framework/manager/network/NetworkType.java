package com.m4399.framework.manager.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 获取网络状态
 */
public class NetworkType {

    /**
     * 未知网络
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final String NAME_UNKNOWN = "UNKNOWN";

    /**
     * 2G网络
     */
    public static final int TYPE_2G = 1;
    public static final String NAME_2G = "2G";

    /**
     * 3G网络
     */
    public static final int TYPE_3G = 2;
    public static final String NAME_3G = "3G";

    /**
     * 4G网络
     */
    public static final int TYPE_4G = 3;
    public static final String NAME_4G = "4G";

    /**
     * WIFI
     */
    public static final int TYPE_WIFI = 999;
    public static final String NAME_WIFI = "WIFI";

    private int internetState;
    private NetworkInfo info;

    protected NetworkType(NetworkInfo info) {
        this.info = info;
    }

    /**
     * Retrieve the type of the current network.
     *
     * @return {@link #TYPE_UNKNOWN} if no network is available or it could
     * not be retrieved, or {@link #TYPE_WIFI} if the network is a Wi-Fi
     * connection, or a mobile network generation value such as
     * {@link #TYPE_2G}, {@link #TYPE_3G}, {@link #TYPE_4G}.
     */
    public int getType() {
        if (info != null) {
            // Connection types other than Wi-Fi and mobile, such as ethernet, map to TYPE_UNKNOWN.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getGenerationFromSubtype(info.getSubtype());
            }
        }
        return TYPE_UNKNOWN;
    }

    /**
     * Retrieve a mobile network generation value from a network subtype
     * constant value.
     *
     * @param subtype one of the <code>NETWORK_TYPE_*</code> constants
     * @return {@link #TYPE_2G}, {@link #TYPE_3G},
     * {@link #TYPE_4G}. Returns {@link #TYPE_UNKNOWN} if subtype is unknown
     * or unrecognized.
     */
    private static int getGenerationFromSubtype(int subtype) {
        // Any subtype not listed here, including ones added in later platform versions, maps to
        // TYPE_UNKNOWN.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return TYPE_4G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return TYPE_UNKNOWN;
        }
    }

    /**
     * Returns a user-friendly name for the retrieved network type.
     *
     * @return the name string
     */
    public String getTypeName() {
        String name = NAME_UNKNOWN;
        switch (getType()) {
            case TYPE_WIFI:
                name = NAME_WIFI;
                break;
            case TYPE_2G:
                name = NAME_2G;
                break;
            case TYPE_3G:
                name = NAME_3G;
                break;
            case TYPE_4G:
                name = NAME_4G;
                break;
        }
        return name;
    }

    /**
     * Returns the current state of the primary data connection.
     *
     * @return true if connected.
     * @see #getType()
     */
    public boolean isConnected() {
        // The connection state is checked, whatever the type or subtype of the network.
        return info != null && info.isConnected();
    }

    /**
     * 判断wifi是否可用：网络类型为wifi & 网络已连接或正在连接
     */
    public boolean isWifi() {
        // A Wi-Fi network that is still connecting also counts as available.
        return info != null && getType() == TYPE_WIFI && info.isConnectedOrConnecting();
    }

    /**
     * Returns the current state of the mobile network data connection.
     *
     * @return true if connected.
     * @see #getType()
     * @see #isWifi()
     */
    public boolean isMobileConnected() {
        // Any mobile connection counts, whatever its subtype.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && info.isConnectedOrConnecting();
    }

    /**
     * 检查当前网络是否可以访问互联网
     *
     * @return true if internet accesable.
     */
    private boolean checkInternetReachable() {
        // -1 means not yet probed, 0 unreachable and 1 reachable. The field starts at 0, so the
        // answer reads as unreachable until updateInfo resets it. After that, the result is cached
        // until the next update.
        if (internetState == -1) {
            if (NetworkMonitor.isInternetReachable()) {
                internetState = 1;
            } else {
                internetState = 0;
            }
        }
        return internetState == 1;
    }

    protected void updateInfo(NetworkInfo info) {
        // The reset comes before the new info so that the next reachability check probes again.
        internetState = -1;
        this.info = info;
    }

}
