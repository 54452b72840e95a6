/*
 * Classifies and converts resource addresses. File and content URIs become file paths, resource
 * ids become android.resource URIs, and URLs are tested for http(s) or for the API and image hosts
 * in the current ApiEnvironment config.
 */
package com.m4399.biule.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.m4399.biule.network.ApiEnvironment;

/**
 * 资源地址的判断和转换。
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    /**
     * 文件地址（file://）或媒体库地址（content://）对应的文件路径；查不到时返回 null。
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A URI without a scheme is treated as a bare file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Asks the provider for the MediaStore DATA column; a provider without that column
            // gives an index below 0, and the method returns null.
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The cursor is closed on every exit, including the early returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 应用内资源的地址，例如 "android.resource://com.m4399.biule/2130837504"，可以像网络图片一样加载。
     */
    public static String getResourceUri(Context context, int resId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }

    /**
     * 网络地址（http 或 https）。
     */
    public static boolean isRemoteResource(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * 应用自己服务器上的地址（接口或图片服务器）。
     */
    public static boolean isServerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        ApiEnvironment.EnvConfig config = ApiEnvironment.getEnvConfig();
        // A prefix match only, against the config returned at the time of the call.
        return url.startsWith(config.getBaseUrl()) || url.startsWith(config.getImageHost());
    }
}
