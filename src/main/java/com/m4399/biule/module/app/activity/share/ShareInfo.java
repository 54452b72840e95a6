/*
 * Holds the content of one share: title, body text, image URL, target URL, and an optional URL
 * used to claim credit after sharing. fromJson builds it from a server object and returns null
 * when there is no share title. createSimple builds a minimal version from a title and a link.
 */
package com.m4399.biule.module.app.activity.share;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;

public class ShareInfo extends SceneModel {
    private String title;
    private String content;
    private String imageUrl;
    private String url;
    private String pointUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPointUrl() {
        return pointUrl;
    }

    public void setPointUrl(String pointUrl) {
        this.pointUrl = pointUrl;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing or blank point URL both give false.
     */
    public boolean hasPointUrl() {
        return !TextUtils.isEmpty(pointUrl);
    }

    /**
     * Only "shareTitle" decides whether an object is returned. The other four keys are read
     * without checking first, so their values are whatever JsonUtils.getString yields for a
     * missing key.
     */
    public static ShareInfo fromJson(JsonObject jsonObject) {
        if (!JsonUtils.has(jsonObject, "shareTitle")) {
            return null;
        }

        String title = JsonUtils.getString(jsonObject, "shareTitle");
        String content = JsonUtils.getString(jsonObject, "shareContent");
        String imageUrl = JsonUtils.getString(jsonObject, "shareImageUrl");
        String url = JsonUtils.getString(jsonObject, "shareUrl");
        String pointUrl = JsonUtils.getString(jsonObject, "sharePointUrl");

        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(title);
        shareInfo.setContent(content);
        shareInfo.setImageUrl(imageUrl);
        shareInfo.setUrl(url);
        shareInfo.setPointUrl(pointUrl);

        return shareInfo;
    }

    /**
     * The title also serves as the body text. Image URL and point URL stay null, so hasPointUrl()
     * is false for these objects.
     */
    public static ShareInfo createSimple(String title, String url) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setTitle(title);
        shareInfo.setContent(title);
        shareInfo.setUrl(url);
        return shareInfo;
    }
}
