/*
 * Sends analytics events to Umeng through MobclickAgent and logs them with Timber. Each method
 * logs the event id and forwards to MobclickAgent only when the application's startup config has
 * Umeng turned on; while it is off, events are only logged and nothing is stored for later.
 */
package com.m4399.framework.utils;

import com.m4399.framework.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import timber.log.Timber;

/**
 * 埋点数据统计，Umeng
 */
public class EventReporter {

    public static void onEvent(String eventId) {
        Timber.d(eventId);
        //Umeng埋点统计代码
        if (BaseApplication.getApplication().getStartupConfig().isOpenUmeng()) {
            MobclickAgent.onEvent(BaseApplication.getApplication(), eventId);
        }
    }

    /**
     * Unlike the other two methods, this one logs after reporting, and it logs the value on a
     * separate line.
     */
    public static void onEventWithValue(String eventId, String value) {
        //Umeng埋点统计代码
        if (BaseApplication.getApplication().getStartupConfig().isOpenUmeng()) {
            MobclickAgent.onEvent(BaseApplication.getApplication(), eventId, value);
        }
        Timber.d(eventId);
        Timber.d(value);
    }

    public static void onEventWithMap(String eventId, Map<String, String> paramsMap) {
        Timber.d(eventId);
        //Umeng埋点统计代码
        if (BaseApplication.getApplication().getStartupConfig().isOpenUmeng()) {
            MobclickAgent.onEvent(BaseApplication.getApplication(), eventId, paramsMap);
        }
    }
}
