/*
 * Reads the channel name from the app's manifest meta-data and turns it into the numeric channel
 * code string that the version check sends as its id. Known channel names map to fixed codes, and
 * every other outcome except a missing context yields "0".
 */
package com.m4399.biule.upgrade;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.m4399.biule.app.Biule;

public class ChannelHelper {
    /**
     * Returns null only when the application context is unavailable; otherwise it always returns a
     * code string.
     */
    public static String getMarketChannel() {
        String umengChannel = null;
        Context context = Biule.getContext();
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (info != null && info.metaData != null) {
                        // Concatenating with the empty string turns a missing key into the text
                        // "null", which the switch below sends to the default code "0".
                        umengChannel = "" + info.metaData.get("UMENG_CHANNEL");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Stays null only when the meta-data bundle is absent or the package lookup threw.
            if (umengChannel == null) {
                umengChannel = "0";
            } else {
                switch (umengChannel) {
                    case "update":
                        return "0";
                    case "internal":
                        return "1";
                    case "gamecenter":
                        return "2";
                    case "gamecenterwap":
                        return "3";
                    case "biulewap":
                        return "4";
                    case "xiaomi":
                        return "5";
                    case "yingyongbao":
                        return "6";
                    case "jfq4399":
                        return "7";
                    case "other":
                        return "8";
                    case "baidu":
                        return "9";
                    case "m360":
                        return "10";
                    case "oppo":
                        return "11";
                    case "huawei":
                        return "12";
                    case "beta":
                        return "13";
                    case "weixin":
                        return "14";
                    case "baoxiaowap":
                        return "15";
                    case "bxweb":
                        return "16";
                    // Any unrecognised name shares code "0" with "update".
                    default:
                        return "0";
                }
            }
        }
        return umengChannel;
    }
}
