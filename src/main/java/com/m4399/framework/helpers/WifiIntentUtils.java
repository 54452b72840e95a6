/*
 * Builds an Intent for the system action that picks a Wi-Fi network.
 */
package com.m4399.framework.helpers;

import android.content.Intent;

public class WifiIntentUtils {
    public static Intent createPickWifiIntent(){
        return new Intent("android.net.wifi.PICK_WIFI_NETWORK");
    }
}
