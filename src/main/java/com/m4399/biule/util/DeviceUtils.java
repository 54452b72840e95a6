package com.m4399.biule.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import timber.log.Timber;

public final class DeviceUtils {

  private DeviceUtils() {
  }

  /**
   * This method is used to generate device id.
   * You are not suggested do this yourself, but should call {@link #getDeviceId}.
   *
   * @param context Application context
   * @see #getDeviceId
   */
  @Deprecated
  public static String getLegacyDeviceId(Context context) {
    String tempDeviceId = getImei(context);

    String serialId = "unknown";
    try {
      serialId = Build.class.getField("SERIAL").get(null).toString();
    } catch (Exception e) {
    }

    // Built from the two hash codes. With dashes removed the result is 32 hex characters.
    UUID androidId = new UUID(String.valueOf(tempDeviceId).hashCode(), serialId.hashCode());

    return androidId.toString().replaceAll("\\-", ""); // 去掉分隔符
  }

  /**
   * Fetch or compute device id.
   * <ul>
   * <li>Try read imei, if imei not valid, then:-</li>
   * <li>Try read mac address, if mac address not valid, then:-</li>
   * <li>Try to read Android id.</li>
   * </ul>
   *
   * @param context Context
   * @return return device id
   */
  public static String getDeviceId(Context context) {
    // Falls back in order: IMEI, then MAC address, then Android id. The MAC check runs on
    // whichever value is current at that point.
    String tempDeviceId = getImei(context);
    if (!isValidImei(tempDeviceId)) {
      tempDeviceId = getMacAddress(context);
    }
    if (!isValidMacAddress(tempDeviceId)
        || "02:00:00:00:00:00".equals(tempDeviceId) && !TextUtils.isEmpty(getAndroidId(context))) {
      tempDeviceId = getAndroidId(context);
    }
    // Strips every character outside printable ASCII (0x20 to 0x7e).
    tempDeviceId = tempDeviceId.replaceAll("[^\\x20-\\x7e]", "");
    Timber.d("deviceId: %s", tempDeviceId);
    return tempDeviceId;
  }

  /**
   * return device id using {@link TelephonyManager#getDeviceId}, but maybe fail
   *
   * @param context Context
   */
  public static String getImei(Context context) {
    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    return tm.getDeviceId();
  }

  /**
   * return mac address using {@link android.net.wifi.WifiInfo#getMacAddress()}, but maybe fail
   *
   * @param context Context
   */
  public static String getMacAddress(Context context) {
    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    WifiInfo info = wifi.getConnectionInfo();
    return info.getMacAddress();
  }

  /**
   * return Android id using {@link android.provider.Settings.Secure#ANDROID_ID}, but maybe fail
   *
   * @param context Context
   */
  public static String getAndroidId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /**
   * check whether imei is valid or not
   *
   * @param imei imei number
   * @return if valid return true, otherwise return false
   */
  private static boolean isValidImei(String imei) {
    if (TextUtils.isEmpty(imei)) return false;

    // An all-numeric value equal to zero is invalid. A non-numeric one is rejected only when it
    // contains "unknow"; any other text counts as valid.
    try {
      if (Long.parseLong(imei) == 0) {
        return false;
      }
    } catch (NumberFormatException e) {
      if (imei.contains("unknow")) {
        return false;
      }
    }

    return true;
  }

  /**
   * check whether mac address is valid or not
   *
   * @param macAddress mac address string
   * @return true if it is a valid, non-zero mac address
   */
  private static boolean isValidMacAddress(String macAddress) {
    if (TextUtils.isEmpty(macAddress)) return false;

    try {
      // Colons are removed and the rest is parsed as hex. All zeros, or non-hex text, is invalid.
      return Long.parseLong(macAddress.replace(":", ""), 16) != 0;
    } catch (NumberFormatException e) {
      return false;
    }
  }
}
