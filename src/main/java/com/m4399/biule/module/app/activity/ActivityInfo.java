/*
 * Holds the configuration for a promotion web page. Part of it comes from the page script: a theme
 * color and share data. The rest comes from server JSON: credit-entry images and links, plus a
 * flag. fromJson builds the server part. withPrimaryColor and withShareInfo fill the script part
 * and return the same object, so the calls can be chained.
 */
package com.m4399.biule.module.app.activity;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.app.activity.share.ShareInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;

public class ActivityInfo extends SceneModel {
    /**
     * Intent extra key that carries the page URL or relative path for ActivityActivity.
     */
    public static final String EXTRA_ACTIVITY_INDEX = "com.m4399.biule.extra.ACTIVITY_INDEX";
    public static final String ACTIVITY_ZCOIN_CODE = "activity.zcoin.code";

    /**
     * A color string in a form Color.parseColor accepts, such as #FF6600; ActivityPresenter
     * ignores values it cannot parse.
     */
    private String primaryColor;
    private ShareInfo shareInfo;
    private String sideImage;
    private String sideUrl;
    private String iconImage;
    private String iconUrl;
    private boolean yizheEnabled;

    public String getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getSideImage() {
        return sideImage;
    }

    public void setSideImage(String sideImage) {
        this.sideImage = sideImage;
    }

    public String getSideUrl() {
        return sideUrl;
    }

    public void setSideUrl(String sideUrl) {
        this.sideUrl = sideUrl;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isYizheEnabled() {
        return yizheEnabled;
    }

    public void setYizheEnabled(boolean yizheEnabled) {
        this.yizheEnabled = yizheEnabled;
    }

    public static ActivityInfo fromJson(JsonObject json) {
        ActivityInfo info = new ActivityInfo();

        JsonObject creditEnter = JsonUtils.getJsonObject(json, "credit_enter");
        // The four entry fields are set only when the credit_enter object has content; otherwise
        // they stay null.
        if (!JsonUtils.isEmpty(creditEnter)) {
            String sideImage = JsonUtils.getString(creditEnter, "side_img");
            String sideUrl = JsonUtils.getString(creditEnter, "side_url");
            String iconImage = JsonUtils.getString(creditEnter, "icon_img");
            String iconUrl = JsonUtils.getString(creditEnter, "icon_url");

            // Only the two image addresses pass through resolveUrl; the side and icon link URLs
            // are stored as received.
            sideImage = ApiEnvironment.resolveUrl(sideImage);
            iconImage = ApiEnvironment.resolveUrl(iconImage);

            info.setSideImage(sideImage);
            info.setIconImage(iconImage);
            info.setIconUrl(iconUrl);
            info.setSideUrl(sideUrl);
        }
        // Read from the top level, whether or not credit_enter is present.
        info.setYizheEnabled(JsonUtils.getBoolean(json, "yizhe_enter"));
        return info;
    }

    public ActivityInfo withPrimaryColor(JsonObject json) {
        setPrimaryColor(JsonUtils.getString(json, "primaryColor"));
        return this;
    }

    public ActivityInfo withShareInfo(JsonObject json) {
        setShareInfo(ShareInfo.fromJson(json));
        return this;
    }
}
