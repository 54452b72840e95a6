/*
 * Gathers device facts: model name, screen size, hardware and subscriber identifiers, battery
 * level, SIM presence, and a table from API level to version name. The class holds no fields. Most
 * methods get the context they need from BaseApplication.getApplication(), so that application
 * must already exist when they run. The screen and SIM methods take a Context instead. getDeviceId
 * builds a fallback chain from the telephony device ID, getMacAddress and the ANDROID_ID setting,
 * and returns the first usable value.
 */
package com.m4399.framework.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.m4399.framework.BaseApplication;
import com.m4399.framework.manager.storage.StorageDirs;

import org.json.JSONObject;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 设备信息工具类
 */
public class DeviceUtils {

    /*
     * 获取device model，存储目录下的model.json优先于Build.MODEL.
     */
    public static String getDeviceModel() {
        String deviceModel = null;
        // The override file lives in the current storage directory. When the file is missing, or
        // its "model" value comes back null or empty, the method falls back to Build.MODEL,
        // because TextUtils.isEmpty treats null and "" alike.
        String filePath = StorageDirs.getCurrentDir()
                + File.separator + "model.json";
        if (new File(filePath).exists()) {
            String modelJson = FileUtils.readFileToString(filePath);
            JSONObject modelObject = JsonUtils.parseJsonObject(modelJson);
            deviceModel = JsonUtils.getString("model", modelObject);
        }
        return (TextUtils.isEmpty(deviceModel)) ? Build.MODEL : deviceModel;
    }

    /**
     * 获取当前手机的屏幕宽度， 像素单位。
     * 
     * @param context
     * @return 屏幕宽度，像素单位
     */
    public static int getScreenWidth(Context context) {
        // This reads the current display metrics. The value follows the current orientation, so
        // width and height swap when the device rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取当前手机的屏幕高度， 像素单位。
     * 
     * @param context
     * @return 屏幕高度，像素单位
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 获取设备的唯一标示 */
    public static String getDeviceId() {
        // All three candidates start as "". Only tm.getDeviceId can put null into deviceId, and
        // the TextUtils.isEmpty checks below handle that.
        String deviceId = "";
        String androidId = "";
        String macAddress = "";

        Context context = BaseApplication.getApplication();

        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Both fallback values are read before the primary ID. Appending "" turns a null
        // ANDROID_ID into the text "null", so androidId is never null and never empty.
        macAddress = getMacAddress();
        androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID) + "";

        // Reading the device ID can throw, for example SecurityException without the phone-state
        // permission, or an exception from a null tm. Any such exception leaves deviceId empty so
        // the MAC and ANDROID_ID fallback runs.
        try {
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = "";
        }

        // When there is no primary ID, the MAC is used unless its digits are all zero. Example:
        // "02:00:00:00:00:00" becomes "020000000000", whose value is 20000000000, so the MAC is
        // kept. "00:00:00:00:00:00" gives 0, so androidId is used instead.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = macAddress;
            if (!TextUtils.isEmpty(deviceId)) {
                // Only colons are stripped. A hyphen-separated MAC therefore never matches the
                // digit pattern and is kept as is. A colon-separated MAC that passed
                // getMacAddress's check has twelve digits, which always fit in a long.
                String tmpDeviceId = deviceId.replace(":", "");

                if (tmpDeviceId.matches("[0-9]+")) {
                    if (Long.valueOf(tmpDeviceId) == 0)
                        deviceId = "";
                }
            }

            if (TextUtils.isEmpty(deviceId)) {
                deviceId = androidId;
            }
        } else if (deviceId.matches("[0-9]+")) {
            Long tmp = null;
            tmp = Long.valueOf(deviceId);

            if (tmp == 0) {
                // A zero ID is replaced in this order: a MAC containing a hex letter or hyphens is
                // used directly; an all-digit MAC is used only if it is non-zero; otherwise
                // androidId is used.
                if (!TextUtils.isEmpty(macAddress)) {

                    String tmpDeviceId = macAddress.replace(":", "");

                    if (tmpDeviceId.matches("[0-9]+")) {
                        tmp = Long.valueOf(tmpDeviceId);
                        if (tmp != 0)
                            deviceId = macAddress;
                        else
                            deviceId = androidId;
                    } else {
                        deviceId = macAddress;
                    }
                } else {
                    deviceId = androidId;
                }
            }

        } else if (deviceId.contains("unknow")) {
            if (!TextUtils.isEmpty(macAddress)) {
                String tmpDeviceId = macAddress.replace(":", "");

                if (tmpDeviceId.matches("[0-9]+")) {
                    if (Long.valueOf(tmpDeviceId) != 0)
                        deviceId = macAddress;
                    else
                        deviceId = androidId;
                } else {
                    deviceId = macAddress;
                }
            } else {
                deviceId = androidId;
            }
        }
        // Any other non-empty, non-numeric primary ID reaches this point unchanged.
        return deviceId;
    }

    /**
     * 获取wifi的MAC地址，格式不符时返回空串
     */
    public static String getMacAddress() {
        String macAddress = "";

        // If the Wi-Fi service or its connection info is null, the NullPointerException is caught
        // before macAddress is reassigned, and "" is returned.
        try {
            WifiManager wifiManager = (WifiManager) BaseApplication
                    .getApplication().getSystemService(Context.WIFI_SERVICE);
            macAddress = wifiManager.getConnectionInfo().getMacAddress();
            // Only hex of either case in six pairs, all joined by colons or all by hyphens, is
            // accepted. Any other format yields an empty string.
            if (!Pattern
                    .compile(
                            "^[A-Fa-f0-9]{2}((-[A-Fa-f0-9]{2}){5}|(:[A-Fa-f0-9]{2}){5})$")
                    .matcher(macAddress)
                    .find()) {
                macAddress = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macAddress;
    }

    /**
     * @Description: 获取android_id
     * @return
     */
    public static String getAndroidId() {
        String androidId = "";
        // Appending "" makes a missing setting come back as the text "null" rather than null.
        androidId = Settings.Secure.getString(BaseApplication.getApplication()
                .getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID) + "";
        return androidId;
    }
    
    /**
     * 获取运营商串号
     * 
     * @return 运营商串号
     */
    public static String getImsi() {
        String imsi = null;
        TelephonyManager telephonyManager = (TelephonyManager) BaseApplication
                .getApplication().getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Only SecurityException is caught; other exceptions propagate. A null subscriber ID,
        // whether from the catch or from the platform, becomes "", so callers never receive null.
        try {
            imsi = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (imsi == null) {
            imsi = "";
        }
        return imsi;
    }

    /**
     * 获取最小的屏幕尺寸
     * 
     * @return
     */
    public static int getMinScreenSize(Context context) {
        int width = 0;
        int height = 0;

        width = context.getResources().getDisplayMetrics().widthPixels;
        height = context.getResources().getDisplayMetrics().heightPixels;

        // Returns the shorter side, so the result does not depend on orientation. Example: 1080
        // wide by 1920 high gives 1080. If both sides are equal, height is returned, which is the
        // same value.
        if (height > width) {
            return width;
        } else {
            return height;
        }
    }

    /**
     * 获取当前电池电量
     * 
     * @return
     */
    public static float getBatteryLevel() {
        // Registering a null receiver for the sticky battery broadcast returns its last intent
        // without leaving a receiver registered. When there is no such intent, the method returns
        // 0.
        Intent batteryIntent = BaseApplication.getApplication()
                .registerReceiver(null,
                        new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent == null) {
            return 0;
        }
        int level = batteryIntent.getIntExtra("level", -1);
        int scale = batteryIntent.getIntExtra("scale", -1);
        // If either extra is missing, a fixed 50.0 is returned instead of a computed level.
        if (level == -1 || scale == -1) {
            return 50.0f;
        }

        // Float division keeps the fraction. Example: level 3 and scale 4 give 0.75 × 100 = 75.0.
        // Level 45 and scale 100 give 45.0.
        return ((float) level / (float) scale) * 100.0f;

    }

    /**
     * Android版本int对应名称
     * 
     * @param apiLevel
     * @return
     */
    public static String getAndroidVersionName(int apiLevel) {
        String version = "";
        // Levels 19 and 20 both map to "4.4". Any level not listed maps to "2.3".
        switch (apiLevel) {
        case 8:
            version = "2.2";
            break;
        case 9:
            version = "2.3";
            break;
        case 10:
            version = "2.3.3";
            break;
        case 11:
            version = "3.0";
            break;
        case 12:
            version = "3.1";
            break;
        case 13:
            version = "3.2";
            break;
        case 14:
            version = "4.0";
            break;
        case 15:
            version = "4.0.3";
            break;
        case 16:
            version = "4.1";
            break;
        case 17:
            version = "4.2";
            break;
        case 18:
            version = "4.3";
            break;
        case 19:
            version = "4.4";
            break;
        case 20:
            version = "4.4";
            break;
        case 21:
            version = "5.0";
            break;
        case 22:
            version = "5.1";
            break;
        case 23:
            version = "6.0";
            break;
        case 24:
            version = "7.0";
            break;
        case 25:
            version = "7.1";
            break;
        case 26:
            version = "8.0";
            break;
        case 27:
            version = "8.1";
            break;
        case 28:
            version = "9";
            break;
        case 29:
            version = "10";
            break;
        case 30:
            version = "11";
            break;
        case 31:
            version = "12";
            break;
        case 32:
            version = "12L";
            break;
        case 33:
            version = "13";
            break;
        case 34:
            version = "14";
            break;
        case 35:
            version = "15";
            break;
        default:
            version = "2.3";
            break;
        }
        return version;
    }

    /**
     * 判断当前Android设备是不是小米
     *
     */
    public static boolean isXiaomiDevice() {
        // This is a case-sensitive prefix test on the manufacturer string reported by the
        // platform.
        return Build.MANUFACTURER.startsWith("Xiaomi");
    }

    public static boolean hasSimCard(Context context){
        boolean hasSim;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // PIN-locked, PUK-locked and network-locked SIMs count as present, as does READY. UNKNOWN,
        // ABSENT and every state not listed, including ones added in later platform versions,
        // count as no SIM.
        int simState = telephonyManager.getSimState();
        switch (simState){
            case TelephonyManager.SIM_STATE_UNKNOWN:
                hasSim = false;
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                hasSim = false;
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
            case TelephonyManager.SIM_STATE_READY:
                hasSim = true;
                break;
            default:
                hasSim = false;
                break;
        }
        return hasSim;
    }

}
