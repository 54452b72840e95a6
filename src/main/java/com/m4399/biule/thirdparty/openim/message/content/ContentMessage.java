/*
 * Holds a title, body, sender and image URL for a chat message and carries them in the Message
 * base's JSON extras under four message_ keys. putExtras writes the values through the getters,
 * and readExtras restores them through the setters, so a subclass that overrides a getter changes
 * what is written. getText shows the title as the message text. isServerImage tells the view
 * holder whether the image URL begins with the configured image host.
 */
package com.m4399.biule.thirdparty.openim.message.content;

import com.google.gson.JsonObject;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.thirdparty.openim.message.Message;
import com.m4399.biule.util.JsonUtils;

/**
 * 带有标题，内容的消息基类
 */
public abstract class ContentMessage extends Message {

    /**
     * putExtras and readExtras both use these names, so a key changed in one place breaks reading
     * in the other.
     */
    public static final String KEY_PHOTO = "message_photo";
    public static final String KEY_TITLE = "message_title";
    public static final String KEY_CONTENT = "message_content";
    public static final String KEY_FROM = "message_from";

    private String from;
    private String title;
    private String body;
    private String imageUrl;

    public ContentMessage() {
    }

    public ContentMessage(String type) {
        super(type);
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String pictureUrl) {
        this.imageUrl = pictureUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getText() {
        return getTitle();
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    protected void putExtras(JsonObject object) {
        object.addProperty(KEY_PHOTO, getImageUrl());
        object.addProperty(KEY_TITLE, getTitle());
        object.addProperty(KEY_CONTENT, getBody());
        object.addProperty(KEY_FROM, getFrom());
    }

    @Override
    protected void readExtras(JsonObject object) {
        setImageUrl(JsonUtils.getString(object, KEY_PHOTO));
        setTitle(JsonUtils.getString(object, KEY_TITLE));
        setBody(JsonUtils.getString(object, KEY_CONTENT));
        setFrom(JsonUtils.getString(object, KEY_FROM));
    }

    public boolean isServerImage() {
        // This calls startsWith on the URL, so the URL must not be null; ContentViewHolder.bind
        // calls it only after checking that the URL is non-empty.
        return getImageUrl().startsWith(ApiEnvironment.getEnvConfig().getImageHost());
    }
}
