/*
 * Holds one funny notification: who sent it, which joke it concerns, the joke's text or photo, and
 * a display time. The static from method reads the raw JSON fields and formats the timestamp
 * relative to the given now. It turns the photo and avatar values into URLs and fills the setters,
 * and the holder only reads the getters.
 */
package com.m4399.biule.module.notification.funny;

import com.google.gson.JsonObject;
import com.m4399.biule.app.BaseModel;
import com.m4399.biule.network.ApiConfig;
import com.m4399.biule.util.TimeFormatter;
import com.m4399.biule.util.GsonUtils;

public class FunnyModel extends BaseModel {
    private int mUserId;
    private String mUsername;
    private String mAvatar;

    private String mTime;

    private int mJokeId;
    private String mJokeText;
    private String mJokePhoto;

    private int mFunnyId;

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    public int getJokeId() {
        return mJokeId;
    }

    public void setJokeId(int jokeId) {
        mJokeId = jokeId;
    }

    public String getJokeText() {
        return mJokeText;
    }

    public void setJokeText(String jokeText) {
        mJokeText = jokeText;
    }

    public String getJokePhoto() {
        return mJokePhoto;
    }

    public void setJokePhoto(String jokePhoto) {
        mJokePhoto = jokePhoto;
    }

    public int getFunnyId() {
        return mFunnyId;
    }

    public void setFunnyId(int funnyId) {
        mFunnyId = funnyId;
    }

    /**
     * A null photo marks a text joke. from sets it to null when the server sends "0", and the
     * holder then shows the joke text instead.
     */
    public boolean hasPhoto() {
        return mJokePhoto != null;
    }

    public static FunnyModel from(JsonObject obj, long now) {
        FunnyModel funny = new FunnyModel();

        int funnyId = GsonUtils.getInt(obj, "funny_id");
        int jokeId = GsonUtils.getInt(obj, "joke_id");
        int userId = GsonUtils.getInt(obj, "user_id");
        long time = GsonUtils.getLong(obj, "funny_time");
        String username = GsonUtils.getString(obj, "username");
        String jokePhoto = GsonUtils.getString(obj, "joke_photo");
        String jokeText = GsonUtils.getString(obj, "joke_char");
        // A missing icon defaults to "0", the same marker the photo field uses.
        String avatar = GsonUtils.getString(obj, "user_icon", "0");

        // Formatted against the now taken from the response, not against the device clock.
        String timeString = TimeFormatter.formatRelativeTo(time, now);

        // "0" means the joke has no photo
        if ("0".equals(jokePhoto)) {
            jokePhoto = null;
        } else {
            jokePhoto = ApiConfig.getImageUrlForNotification(jokePhoto);
        }
        
        // An avatar of "0" is kept as the raw string rather than turned into a URL. The holder
        // loads that "0" as is and shows the fallback avatar drawable if the load fails.
        if (!"0".equals(avatar)) {
            avatar = ApiConfig.getAvatarUrlForList(avatar);
        }

        funny.setFunnyId(funnyId);
        funny.setUserId(userId);
        funny.setJokeId(jokeId);
        funny.setUsername(username);
        funny.setJokeText(jokeText);
        funny.setJokePhoto(jokePhoto);
        funny.setAvatar(avatar);
        funny.setTime(timeString);

        return funny;
    }
}
