/*
 * Turns a content: or file: Uri into a filesystem path. A content: Uri is queried for the
 * MediaStore DATA column through a CursorLoader, and the value from the first row is returned; a
 * file: Uri returns its path. Any other scheme, or an empty cursor, gives null.
 */
package com.m4399.framework.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

/**
 * description: 将Uri转换为文件路径.
 */
public class UriPathResolver {

    /**
     * Uri to path.
     * @param uri must not be {@code null}.
     * @param activity must not be {@code null}.
     * @return String may null
     */
    public static String getRealPath(Uri uri, Activity activity) {
        if (uri == null || activity == null) {
            throw new IllegalArgumentException("parameter Uri and Activity must not be null");
        }
        String realPath = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        if ("content".equals(uri.getScheme())) {
            CursorLoader loader = new CursorLoader(activity);
            loader.setUri(uri);
            loader.setProjection(proj);
            // loadInBackground runs the query synchronously on the calling thread. The finally
            // block closes the cursor even if getColumnIndexOrThrow throws.
            Cursor cursor = loader.loadInBackground();
            try {
                if (cursor != null) {
                    int column_index = cursor.getColumnIndexOrThrow(proj[0]);
                    if (cursor.moveToFirst()) {
                        realPath = cursor.getString(column_index);
                    }
                }
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } else if ("file".equals(uri.getScheme())) {
            realPath = uri.getPath();
        }

        return realPath;
    }
}
