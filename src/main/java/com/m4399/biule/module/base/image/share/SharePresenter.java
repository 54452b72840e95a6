/*
 * Holds the image URL and GIF flag taken from the page extras, and for each share target logs an
 * analytics event before asking the router to share.
 */
package com.m4399.biule.module.base.image.share;

import android.os.Bundle;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * Image share page presenter.
 */
public class SharePresenter extends BasePagePresenter<ShareViewInterface> {
    private String shareUrl;
    private boolean isGif;

    @Override
    public void onCreate(Bundle extras, Bundle savedState) {
        shareUrl = extras.getString("com.m4399.biule.extra.URL");
        // getBoolean yields false when the key is absent, so a missing flag is treated as a still
        // image.
        isGif = extras.getBoolean("com.m4399.biule.extra.GIF");
    }

    /**
     * Share this image to QQ.
     */
    public void shareToQq() {
        UmengAnalytics.onEvent("action_joke_photo_share_qq");
        getRouter().shareImageToQq(shareUrl);
    }

    /**
     * Share this image to WeChat.
     */
    public void shareToWechat() {
        UmengAnalytics.onEvent("action_joke_photo_share_wechat");
        // Only the WeChat route receives the GIF flag; QQ gets the URL alone.
        getRouter().shareImageToWechat(shareUrl, isGif);
    }
}
