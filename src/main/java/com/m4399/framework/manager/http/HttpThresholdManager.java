/*
 * Supplies an integer threshold per API name from a JSON object stored in ConfigStore under
 * HTTP_THRESHOLD_CONFIG. loadConfig fetches that JSON through ThresholdProvider and stores it when
 * the fetch succeeds. getThreshold reads the stored JSON and falls back to defaultThreshold when
 * nothing usable is stored. A "default" key in the JSON replaces the fallback for this lookup and
 * for later ones.
 */
package com.m4399.framework.manager.http;

import android.text.TextUtils;

import com.m4399.framework.config.ConfigStore;
import com.m4399.framework.config.SysConfigKey;
import com.m4399.framework.net.ILoadPageEventListener;
import com.m4399.framework.providers.http.ThresholdProvider;
import com.m4399.framework.utils.JsonUtils;

import org.json.JSONObject;

/**
 * 网络阈值管理
 */

public class HttpThresholdManager {

    private static HttpThresholdManager mInstance = null;
    private int defaultThreshold;
    private ThresholdProvider provider;

    private HttpThresholdManager() {
        // Fallback of 5000, used until a stored config supplies a "default" entry.
        defaultThreshold =  5 * 1000;
        provider = new ThresholdProvider();
    }
    public static HttpThresholdManager getInstance() {
        // Locking on the class makes concurrent first calls share a single instance.
        synchronized (HttpThresholdManager.class) {
            if (mInstance == null) {
                mInstance = new HttpThresholdManager();
            }
        }
        return mInstance;
    }

    public void loadConfig() {
        // The load is asynchronous and getThreshold does not wait for it; only onSuccess writes
        // the store, so after a failure the store stays empty and the next lookup starts another
        // fetch.
        provider.loadPage(new ILoadPageEventListener() {
            @Override
            public void onBefore() {

            }
            @Override
            public void onSuccess() {
                String config = provider.getConfigJson();
                ConfigStore.setConfig(SysConfigKey.HTTP_THRESHOLD_CONFIG, config);
            }
            @Override
            public void onFailure(Throwable error, int errorCode, String content, int responseCode, JSONObject rawBody) {

            }
        });
    }

    public int getThreshold(String apiName) {
        String thresholdConfig = (String) ConfigStore.getConfig(SysConfigKey.HTTP_THRESHOLD_CONFIG);
        int threshold;
        // With nothing stored, a fetch is started and the current fallback is returned at once.
        if (TextUtils.isEmpty(thresholdConfig)) {
            loadConfig();
            threshold = defaultThreshold;
        } else {
            JSONObject jsonObject = JsonUtils.parseJsonObject(thresholdConfig);
            if (jsonObject == null) {
                // Unparseable JSON also yields the fallback, but it does not trigger a refetch.
                threshold = defaultThreshold;
            } else {
                if (jsonObject.has("default")) {
                    // This overwrites the field, so the value is kept for later calls even when a
                    // later config has no "default" key.
                    defaultThreshold = JsonUtils.getInt("default", jsonObject);
                    if ("default".equals(apiName)) {
                        return defaultThreshold;
                    }
                }
                // Example: with {"default":3000,"login":8000}, "login" gives 8000, "search" gives
                // 3000, and "default" returns 3000 through the early return above.
                threshold = jsonObject.has(apiName) ? JsonUtils.getInt(apiName, jsonObject) : defaultThreshold;
            }
        }
        return threshold;
    }

    public int getDefaultThreshold() {
        // Going through getThreshold lets a stored "default" entry win over the built-in 5000.
        return getThreshold("default");
    }

}
