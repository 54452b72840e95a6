/*
 * Model of one assistant notice. fromJson builds an empty item and fills it through parse from the
 * "title", "content", "img", "url" and "notice_time" fields. The epoch value is pre-formatted into
 * a friendly time string, which AssistantPresenter compares to group rows under headers. The photo
 * fields of the PhotoItem interface are passed on to the wrapped Photo. The has* checks and isApk
 * tell MessageItemPresenter which parts to show and what a click should do.
 */
package com.m4399.biule.module.app.assistant.message;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.base.recycler.photo.PhotoItem;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.FileHelper;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.TimeFormatter;

public class MessageItem extends SceneModel implements PhotoItem {
    private String title;
    private String content;
    private String noticeTime;
    private Photo photo;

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

    /**
     * Empty and null content both count as absent, and in that case the presenter hides the text
     * view without calling bindText.
     */
    public boolean hasContent() {
        return !TextUtils.isEmpty(content);
    }

    public boolean hasPhoto() {
        // A photo built from a missing or empty image URL is present but empty, so both the null
        // and the isEmpty checks are needed before the image is shown.
        return photo != null && !photo.isEmpty();
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public boolean hasTargetUrl() {
        return !TextUtils.isEmpty(getTargetUrl());
    }

    /**
     * Compares the extension of the target URL case-insensitively, so both ".apk" and ".APK" send
     * a click to the install dialog rather than opening the URL.
     */
    public boolean isApk() {
        return "apk".equalsIgnoreCase(FileHelper.getExtension(getTargetUrl()));
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    @Override
    protected void parse(JsonObject itemObject) {
        final String title = JsonUtils.getString(itemObject, "title");
        final String content = JsonUtils.getString(itemObject, "content");
        final String imgurl = JsonUtils.getString(itemObject, "img");
        final String url = JsonUtils.getString(itemObject, "url");
        // The time is formatted once while parsing, so grouping in AssistantPresenter compares
        // display strings: two notices that format to the same text share one header.
        final String noticeTime = TimeFormatter.formatFriendly(JsonUtils.getLong(itemObject, "notice_time"));
        final Photo photo = Photo.from(imgurl);

        setPhoto(photo);
        setTargetUrl(url);
        setTitle(title);
        setContent(content);
        setNoticeTime(noticeTime);

        // Notices whose URL ends in "jokedelrules" load their image with the "~360x360" suffix.
        // The suffix is set on the photo after setPhoto, so it changes the instance this item
        // already holds.
        if (url.endsWith("jokedelrules")) {
            photo.setPhotoSuffix("~360x360");
        }
    }

    public static MessageItem fromJson(JsonObject itemObject) {
        final MessageItem item = new MessageItem();
        item.parse(itemObject);
        return item;
    }

    @Override
    public void setPhotoName(String name) {
        photo.setPhotoName(name);
    }

    @Override
    public String getPhotoName() {
        return photo.getPhotoName();
    }

    @Override
    public int getPhotoWidth() {
        return photo.getPhotoWidth();
    }

    @Override
    public int getPhotoHeight() {
        return photo.getPhotoHeight();
    }

    @Override
    public void setPhotoSuffix(String suffix) {
        photo.setPhotoSuffix(suffix);
    }

    @Override
    public String getPhotoSuffix() {
        return photo.getPhotoSuffix();
    }

    @Override
    public boolean isGif() {
        return photo.isGif();
    }
}
