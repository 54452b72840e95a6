/*
 * Holds one splash-screen ad parsed from a server JSON object, together with the preference keys
 * under which SplashPresenter stores the ad's show count, last show time, image address and cached
 * image file path. fromJson builds the model and hasImage tells whether the address points to a
 * real image.
 */
package com.m4399.biule.module.app.launch.splash;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;

/**
 * 闪屏界面广告实体类。
 */
public class SplashAd extends SceneModel {
    //***************************** SharedPreference *************************************
    /**
     * 广告已显示次数，随着广告显示而增加。
     */
    public static final String KEY_AD_TIMES = "splash.ad.times";
    /**
     * 上一次显示广告的时间，单位为毫秒。
     */
    public static final String KEY_AD_LAST_SHOW = "splash.ad.last.show";
    /**
     * 广告图地址。
     */
    public static final String KEY_AD_PHOTO = "splash.ad.photo";
    /**
     * 广告图缓存地址。
     */
    public static final String KEY_AD_PHOTO_FILEPATH = "splash.ad.photo.filepath";

    //***************************** SharedPreference *************************************

    /**
     * 广告 ID。
     */
    private int adId;
    /**
     * 广告图地址，为 "0" 时表示无广告图。
     */
    private String imgUrl;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * A null address and the literal "0" both mean there is no image; any other value counts as
     * one.
     */
    public boolean hasImage() {
        return imgUrl != null && !"0".equals(imgUrl);
    }

    /**
     * Builds a new object from the "ad_id" and "img_url" fields; what a missing field yields is
     * decided by JsonUtils.
     */
    public static SplashAd fromJson(JsonObject json) {
        int id = JsonUtils.getInt(json, "ad_id");
        String imgUrl = JsonUtils.getString(json, "img_url");

        SplashAd ad = new SplashAd();
        ad.setAdId(id);
        ad.setImgUrl(imgUrl);
        return ad;
    }
}
