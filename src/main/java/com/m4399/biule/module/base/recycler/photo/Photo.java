/*
 * Describes one remote image by its name and derives its size and GIF flag from that name.
 * setPhotoName parses a ".WIDTHxHEIGHT." segment in the name into the width and height, falling
 * back to 640x640. It sets the GIF flag only for a name that is neither empty nor "0". The URL
 * getters hand the name, and for the suffixed URL the suffix, to ApiEnvironment. Because setWidth
 * and setHeight overwrite the parsed size, a later setPhotoName call replaces those values again.
 */
package com.m4399.biule.module.base.recycler.photo;

import com.google.gson.JsonObject;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.util.StringUtils;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Photo implements PhotoItem, Serializable {
    private String mName;
    private String mHhxbPhotoUrl;
    private int mWidth;
    private int mHeight;
    /**
     * Starts as an empty string, so getSuffixedUrl passes a non-null suffix unless a caller sets
     * null.
     */
    private String mSuffix = "";
    private boolean mGif;
    private boolean mHhxbType;
    private String mLabel;
    private boolean mPlayable;
    private boolean mLazyLoad;

    @Override
    public void setPhotoName(String name) {
        this.mName = name;
        // The name must not be null: getPhotoDimension hands it to Pattern.matcher, which throws
        // on null.
        int[] dimension = Photo.getPhotoDimension(this.mName);
        this.mWidth = dimension[0];
        this.mHeight = dimension[1];
        // Checks isEmpty first, so a name of "0" is never tested as a GIF file.
        this.mGif = !isEmpty() && FileHelper.isGifFile(mName);
    }

    @Override
    public String getPhotoName() {
        return mName;
    }

    public String getHhxbPhotoUrl() {
        return mHhxbPhotoUrl;
    }

    public void setHhxbPhotoUrl(String url) {
        this.mHhxbPhotoUrl = url;
    }

    @Override
    public int getPhotoWidth() {
        return mWidth;
    }

    @Override
    public int getPhotoHeight() {
        return mHeight;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    @Override
    public void setPhotoSuffix(String suffix) {
        this.mSuffix = suffix;
    }

    @Override
    public String getPhotoSuffix() {
        return mSuffix;
    }

    @Override
    public boolean isGif() {
        return mGif;
    }

    public boolean isHhxbType() {
        return mHhxbType;
    }

    public void setHhxbType(boolean hhxbType) {
        mHhxbType = hhxbType;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    /**
     * Treats null, the empty string and the literal "0" as having no photo.
     */
    public boolean isEmpty() {
        return StringUtils.isEmpty(mName) || "0".equals(mName);
    }

    public boolean isPlayable() {
        return mPlayable;
    }

    public void setPlayable(boolean playable) {
        mPlayable = playable;
    }

    public String getSuffixedUrl() {
        return ApiEnvironment.buildImageUrl(getPhotoName(), getPhotoSuffix(), false);
    }

    public String getRawUrl() {
        return ApiEnvironment.resolveUrl(getPhotoName());
    }

    public boolean isLazyLoad() {
        return mLazyLoad;
    }

    public void setLazyLoad(boolean lazyLoad) {
        mLazyLoad = lazyLoad;
    }

    /**
     * Goes through setPhotoName, so the returned Photo already has its parsed size and GIF flag.
     */
    public static Photo from(String photoName) {
        Photo photo = new Photo();
        photo.setPhotoName(photoName);
        return photo;
    }

    public static Photo from(JsonObject jokeJson) {
        return new Photo();
    }

    /**
     * 根据图片名称获取图片的原始尺寸，名称中的 ".宽x高." 部分为图片原始尺寸信息
     *
     * @param photoName 图片名称
     * @return 图片的原始尺寸，宽度和高度，无法解析时为 640x640
     */
    public static int[] getPhotoDimension(String photoName) {
        return getPhotoDimension(photoName, 640, 640);
    }

    /**
     * For "a.320x240.jpg" the first ".digitsxdigits." match gives [320, 240]. For "0", or a name
     * with no such segment, the defaults are returned. Each group goes through parseIntOrDefault
     * with its default as the fallback. The pattern always has two groups, so the groupCount check
     * holds whenever find succeeds.
     */
    public static int[] getPhotoDimension(String photoName, int defaultWidth, int defaultHeight) {
        int[] dimension = new int[]{defaultWidth, defaultHeight};

        if ("0".equals(photoName)) {
            return dimension;
        }

        Pattern pattern = Pattern.compile("\\.(\\d+)x(\\d+)\\.");
        Matcher matcher = pattern.matcher(photoName);
        if (matcher.find() && matcher.groupCount() >= 2) {
            dimension[0] = StringUtils.parseIntOrDefault(matcher.group(1), dimension[0]);
            dimension[1] = StringUtils.parseIntOrDefault(matcher.group(2), dimension[1]);
        }

        return dimension;
    }
}
