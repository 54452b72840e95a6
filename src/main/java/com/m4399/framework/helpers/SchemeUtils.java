/*
 * Static helpers for Intents whose data URI uses the "m4399" scheme: checking the scheme and
 * reading query parameters through UrlParams. The parameter helpers assume the Intent carries
 * data, which the scheme check can confirm first.
 */
package com.m4399.framework.helpers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.m4399.framework.utils.UrlParams;

public class SchemeUtils {
    public static boolean isM4399Scheme(Intent intent){
        // Returns false when the Intent has no data; the scheme match is case-sensitive because it
        // uses String.equals.
        return intent.getData() != null && "m4399".equals(intent.getData().getScheme());
    }

    public static boolean isFromM4399(Activity activity){
        Intent intent = activity.getIntent();
        boolean isScheme = intent.getData() != null && "m4399".equals(intent.getData().getScheme());
        // the "from" extra is checked but does not affect the result
        if (isScheme && !TextUtils.isEmpty(intent.getStringExtra("from"))) {
        }
        return isScheme;
    }

    public static ArrayMap<String, String> parseParams(Intent intent) {
        // getData() must not be null here, or this throws NullPointerException.
        return UrlParams.parseQueryParams(intent.getData().toString());
    }

    /**
     * 获取url中参数
     *
     * @param key
     * @return 参数值或者null
     */
    public static String getParam(Intent intent, String key) {
        ArrayMap<String, String> params = UrlParams.parseQueryParams(intent.getData().toString());
        // Returns null for a missing key; each call parses the whole URI again.
        return params.get(key);
    }
}
