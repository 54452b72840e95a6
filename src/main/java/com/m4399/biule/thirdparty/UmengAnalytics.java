/*
 * Wraps Umeng's MobclickAgent in static calls that all use Biule's application context.
 * reportUmengEvent sends a UmengEvent either as a bare event or as an event with one parameter.
 * The event helpers drop calls whose event id is empty, and onEventParameter also drops calls
 * whose value is empty. The error-reporting methods forward messages or throwables with no checks,
 * and getDeviceInfo builds a JSON string of device identifiers.
 */
package com.m4399.biule.thirdparty;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.util.ArrayMap;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.m4399.biule.app.Biule;
import com.m4399.biule.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Umeng 统计分析
 */
public final class UmengAnalytics {
    private UmengAnalytics() {}

    public static final String UPDATABLE_VERSIONS_KEY = "updatable_versions";
    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";

    public static void init() {
        // Turns off automatic activity duration tracking and debug mode, and lets the SDK capture
        // uncaught exceptions.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    public static final String DEFAULT_VALUE = "0";

    /**
     * Umeng 上报事件
     *
     * @param event 要上报的事件，为 null 时忽略
     */
    public static void reportUmengEvent(UmengEvent event) {
        if (null == event) {
            return;
        }

        // hasNoEventParameter() is true when no parameter id is set, so this branch sends the bare
        // id; the other sends the id and value as a one-entry map.
        if (event.hasNoEventParameter()) {
            onEvent(event.getEventId());
        } else {
            onEventParameter(event.getEventId(), event.getEventParameterId(), event.getEventParameterValue());
        }
    }

    public static void onEvent(String eventId) {
        if (!TextUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(Biule.getContext(), eventId);
        }
    }

    public static void onEventLabel(String eventId, String eventLabel) {
        if (!TextUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(Biule.getContext(), eventId, eventLabel);
        }
    }

    public static void onEventParameter(String eventId, String parameterId, String parameterValue) {
        // An event with a parameter id but no value is dropped, not sent as a bare event. For
        // example, new UmengEvent("share", "platform") takes reportUmengEvent's parameter branch,
        // returns here, and nothing is reported.
        if (StringUtils.isEmpty(parameterValue)) {
            return;
        }

        // A capacity-one ArrayMap holds the single pair; parameterId is not checked for emptiness.
        Map<String, String> parameters = new ArrayMap<>(1);
        parameters.put(parameterId, parameterValue);
        onEventWithParams(eventId, parameters);
    }

    public static void onEventWithParams(String eventId, Map<String, String> params) {
        if (!TextUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(Biule.getContext(), eventId, params);
        }
    }

    public static void reportErrorMessage(String error) {
        // Unlike the event methods, this does no empty check.
        MobclickAgent.reportError(Biule.getContext(), error);
    }

    public static void reportError(Throwable e) {
        MobclickAgent.reportError(Biule.getContext(), e);
    }

    /**
     * 获取设备信息
     *
     * @return JSON 格式
     */
    public static String getDeviceInfo() {
        String info = "";
        try {
            Context ctx = Biule.getContext();
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // The device id falls back from the telephony id to the Wi-Fi MAC and then to
            // ANDROID_ID; the MAC is also stored under its own key.
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);
            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }
            if (TextUtils.isEmpty(device_id)) {
                device_id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            json.put("device_id", device_id);
            Timber.d(json.toString());
            info = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }


}
