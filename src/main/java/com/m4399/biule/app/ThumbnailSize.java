/*
 * Holds fixed 80 by 80 thumbnail dimensions. The private constructor prevents instances.
 */
package com.m4399.biule.app;

public final class ThumbnailSize {
    public static final int THUMBNAIL_WIDTH = 80;
    public static final int THUMBNAIL_HEIGHT = 80;

    private ThumbnailSize() {}
}
