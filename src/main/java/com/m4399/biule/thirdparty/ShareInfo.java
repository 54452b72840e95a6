/*
 * Mutable holder for one share request: target platform, title, content, image URL and target URL.
 * Each field stays null until its setter is called, and the setters do no validation.
 */
package com.m4399.biule.thirdparty;

import com.m4399.biule.util.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareInfo {
    private SHARE_MEDIA platform;
    private String title;
    private String content;
    private String imageUrl;
    private String targetUrl;

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * Only the link has a presence test; title, content and image URL have none, so callers must
     * check those themselves.
     */
    public boolean hasTargetUrl() {
        return !StringUtils.isEmpty(targetUrl);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
