/*
 * Turns a photo reference into a displayable URL. Names that already contain one of the two known
 * host prefixes pass through unchanged. Any other name uses the photo's suffixed URL.
 */
package com.m4399.biule.app;

import com.m4399.biule.module.base.recycler.photo.Photo;

public class PhotoUrls {
    public static final String URL_PREFIX_F9 = "http://f9.photos.example/";
    public static final String URL_PREFIX_F1 = "http://f1.photos.example/";

    /**
     * 转换图片URL
     *
     * @param raw 原始图片
     * @return 转换后的图片URL
     */
    public static String resolvePhotoUrl(Photo raw) {
        String result = null;
        // A null Photo skips all lookups and yields null.
        if (raw != null) {
            String photoName = raw.getPhotoName();
            // Example: a name containing the f9 prefix returns as is. A null name or a bare file
            // name falls through to getSuffixedUrl.
            if (photoName != null
                    && (photoName.contains(URL_PREFIX_F9) || photoName.contains(URL_PREFIX_F1))) {
                result = photoName;
            } else {
                result = raw.getSuffixedUrl();
            }
        }

        return result;
    }

    public static String resolvePhotoUrl(String raw) {
        return resolvePhotoUrl(Photo.from(raw));
    }
}
