/*
 * Checks whether a file name or URL ends with the gif extension.
 */
package com.m4399.framework.utils;

import android.text.TextUtils;

import com.m4399.framework.constants.FileConstants;

import java.util.Locale;

/**
 * 文件名工具类
 */
public class FileNameUtils {

    /**
     * 地址或文件名是否为gif（忽略查询参数和大小写）
     */
    public static boolean isGifFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Everything from the first '?' is cut first, so "a.GIF?x=1" becomes "a.GIF"; that is then
        // lowercased and compared with a dot plus the extension constant.
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.toLowerCase(Locale.ENGLISH).endsWith("." + FileConstants.GIF_EXTENSION);
    }
}
