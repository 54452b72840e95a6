/*
 * Builds and parses an activity invitation that carries an image URL, a share title and a link in
 * chat JSON. putExtras writes the three values through their getters and readExtras reads them
 * back, also copying the share title into the body. The getters substitute app defaults when a
 * field is empty, and fromShare fills the fields from share info.
 */
package com.m4399.biule.thirdparty.openim.message.activity;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.app.activity.share.ShareInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.thirdparty.openim.message.content.ContentMessage;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.StringUtils;

/**
 * 文字＋链接消息．
 */
public class ActivityMessage extends ContentMessage {
    public final static String KEY_SHARE_PHOTO = "photo";
    public final static String KEY_SHARE_TITLE = "title";
    public final static String KEY_URL = "url";

    private String url;
    private String shareTitle;

    public ActivityMessage() {
        setType(TYPE_ACTIVITY);
    }

    @Override
    protected void putExtras(JsonObject jsonObject) {
        // Values go through the getters, so an empty url or title is written as the default link
        // or the default share title; super.putExtras is not called here.
        jsonObject.addProperty(KEY_SHARE_PHOTO, getImageUrl());
        jsonObject.addProperty(KEY_SHARE_TITLE, getShareTitle());
        jsonObject.addProperty(KEY_URL, getUrl());
    }

    @Override
    protected void readExtras(JsonObject jsonObject) {
        // The photo key is read into the inherited image URL, which putExtras also writes under
        // the same key.
        setImageUrl(JsonUtils.getString(jsonObject, KEY_SHARE_PHOTO));

        setShareTitle(JsonUtils.getString(jsonObject, KEY_SHARE_TITLE));
        // The body copies shareTitle through its getter, so an empty title makes the default share
        // title the body.
        setBody(getShareTitle());

        setUrl(JsonUtils.getString(jsonObject, KEY_URL));
    }

    @Override
    public String getTitle() {
        return "活动邀请";
    }

    @Override
    public String getFrom() {
        return Biule.getStringResource(R.string.app_name);
    }

    public String getShareTitle() {
        // An empty title yields the share_title string resource instead of the stored value.
        return StringUtils.isEmpty(shareTitle) ? Biule.getStringResource(R.string.share_title) : shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getUrl() {
        return StringUtils.isEmpty(url) ? ApiEnvironment.getEnvConfig().getDefaultUrl() : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static ActivityMessage fromShare(ShareInfo shareInfo) {
        ActivityMessage message = new ActivityMessage();
        // A null shareInfo gives a message with none of the three fields set.
        if (shareInfo != null) {
            message.setImageUrl(shareInfo.getImageUrl());
            message.setShareTitle(shareInfo.getTitle());
            message.setUrl(shareInfo.getUrl());
        }
        return message;
    }
}
