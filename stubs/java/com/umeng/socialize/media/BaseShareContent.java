/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize, older controller API), written from
 * the app's callers. No share service is reachable here: every share ends in an error code.
 */
package com.umeng.socialize.media;

/**
 * Content of one share: title, text, image and link.
 */
public abstract class BaseShareContent {

    private String mTitle;
    private String mShareContent;
    private UMImage mShareImage;
    private String mTargetUrl;

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setShareContent(String content) {
        mShareContent = content;
    }

    public void setShareImage(UMImage image) {
        mShareImage = image;
    }

    public void setTargetUrl(String url) {
        mTargetUrl = url;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + mTitle + " <" + mTargetUrl + ">]";
    }
}
