/*
 * Holds one system notice as display-ready values. The static from method reads the joke photo,
 * text, change time and status from JSON, then formats the time against the response's now. It
 * picks a message from the status and turns the photo into a URL unless the photo is "0".
 */
package com.m4399.biule.module.notification.system;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.BaseModel;
import com.m4399.biule.app.Biule;
import com.m4399.biule.network.ApiConfig;
import com.m4399.biule.util.TimeFormatter;
import com.m4399.biule.util.GsonUtils;

/**
 * 系统消息.
 */
public class SystemModel extends BaseModel {
    private String mTime;

    private String mContent;

    private String mJokePhoto;
    private String mJokeText;

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getJokePhoto() {
        return mJokePhoto;
    }

    public void setJokePhoto(String jokePhoto) {
        mJokePhoto = jokePhoto;
    }

    /**
     * Null means a text-only joke. from sets it to null when the server sends "0".
     */
    public boolean hasPhoto() {
        return mJokePhoto != null;
    }

    public String getJokeText() {
        return mJokeText;
    }

    public void setJokeText(String jokeText) {
        mJokeText = jokeText;
    }

    public static SystemModel from(JsonObject obj, long now) {
        SystemModel system = new SystemModel();

        String photo = GsonUtils.getString(obj, "joke_photo");
        String jokeText = GsonUtils.getString(obj, "joke_char");
        long time = GsonUtils.getLong(obj, "change_time");
        // A missing status defaults to 99, which is not 4, so the content ends up empty.
        int status = GsonUtils.getInt(obj, "joke_status", 99);

        String timeString = TimeFormatter.formatRelativeTo(time, now);

        // status 4: the joke was rejected as illegal
        String content;
        if (status == 4) {
            content = Biule.getStringResource(R.string.joke_illegal_tip);
        } else {
            content = "";
        }

        // "0" marks a notice with no photo, and any other value is turned into a notification
        // image URL.
        if ("0".equals(photo)) {
            photo = null;
        } else {
            photo = ApiConfig.getImageUrlForNotification(photo);
        }

        system.setContent(content);
        system.setJokeText(jokeText);
        system.setJokePhoto(photo);
        system.setTime(timeString);

        return system;

    }
}
