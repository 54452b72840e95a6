package com.m4399.framework.utils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Bundle工具类
 * 用于处理与Bundle相关的通用操作
 */
public class BundleUtils {

    /**
     * 从bundle中获取int
     */
    public static int getIntFromBundle(Bundle bundle, String name) {
        // A null bundle gives 0, the default passed here.
        return getIntFromBundle(bundle, name, 0);
    }

    /**
     * 从bundle中获取int
     */
    public static int getIntFromBundle(Bundle bundle, String name, int defaultValue) {
        // Starts at defaultValue, so a null bundle returns defaultValue.
        int result = defaultValue;
        try {
            if (bundle != null) {
                result = bundle.getInt(name, defaultValue);//如果是Int直接返回，否则强转为int
            }
        } catch (Exception e) {
            // Fallback to a string value. A non-numeric string makes Integer.valueOf throw out of
            // this method.
            String resultStr = bundle.getString(name);
            if (!TextUtils.isEmpty(resultStr)) {
                result = Integer.valueOf(resultStr);
            }
        }
        return result;
    }

    /**
     * 从bundle中获取long
     */
    public static long getLongFromBundle(Bundle bundle, String name) {
        return getLongFromBundle(bundle, name, 0L);
    }

    /**
     * 从bundle中获取long
     */
    public static long getLongFromBundle(Bundle bundle, String name, long defaultValue) {
        long result = defaultValue;
        try {
            if (bundle != null) {
                result = bundle.getLong(name, defaultValue);
            }
        } catch (Exception e) {
            String resultStr = bundle.getString(name);
            if (!TextUtils.isEmpty(resultStr)) {
                result = Long.valueOf(resultStr);
            }
        }
        return result;
    }

    /**
     * 从bundle获取String
     */
    public static String getStringFromBundle(Bundle bundle, String name) {
        // A null bundle throws here. An empty or missing string falls back to the int under the
        // same key, so a missing key yields "0", never null or "".
        String result = bundle.getString(name);
        if (TextUtils.isEmpty(result)) {
            result = Integer.toString(bundle.getInt(name));
        }
        return result;
    }

    /**
     * 从Intent中获取int类型的extra数据
     *
     * @param intent Intent
     * @param name   名字
     */
    public static int getIntExtra(Intent intent, String name) {
        return getIntExtra(intent, name, 0);
    }

    /**
     * 从Intent中获取int类型的extra数据
     *
     * @param intent    Intent
     * @param name      名字
     * @param defaultVal 默认的数据
     */
    public static int getIntExtra(Intent intent, String name, int defaultVal) {
        // A null intent gives 0, not defaultVal.
        if (intent == null) return 0;
        int key = getIntFromBundle(intent.getExtras(), name, defaultVal);
        // Any zero result, whether stored or defaulted, is reparsed from the string form. For
        // example, a string extra "42" becomes 42, and a parse failure leaves 0.
        if (key == 0) {
            try {
                String tempStr = getStringFromBundle(intent.getExtras(), name);
                key = Integer.parseInt(tempStr.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return key;
    }

    /**
     * 从Intent中获取String类型的extra数据
     *
     * @param intent Intent
     * @param name   名字
     */
    public static String getStringExtra(Intent intent, String name) {
        // A null intent or an intent with no extras gives "".
        if (intent == null)
            return "";

        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return "";
        return getStringFromBundle(bundle, name);
    }

    /**
     * 从Intent中获取long类型的extra数据
     *
     * @param intent Intent
     * @param name   名字
     */
    public static long getLongExtra(Intent intent, String name) {
        return getLongExtra(intent, name, 0);
    }

    /**
     * 从Intent中获取long类型的extra数据
     *
     * @param intent     Intent
     * @param name       名字
     * @param defaultVal 默认的数据
     */
    public static long getLongExtra(Intent intent, String name, long defaultVal) {
        return intent != null ? getLongFromBundle(intent.getExtras(), name, defaultVal) : 0;
    }
}
