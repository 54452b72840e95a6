/*
 * Shares a joke in chat. The joke's id, nickname, avatar, photo, text, video flag and joke type
 * are stored under their own JSON keys. The ContentMessage getters are overridden so the card's
 * title, body, image and sender are derived from these fields. fromJokeData builds a message from
 * a JokeModel, and JokeMessageHandler uses the id and type to open a detail screen.
 */
package com.m4399.biule.thirdparty.openim.message.joke;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.thirdparty.openim.message.content.ContentMessage;
import com.m4399.biule.util.JsonUtils;

/**
 * 笑话分享的消息
 */
public class JokeMessage extends ContentMessage {

    public static final String JOKE_ID_KEY = "joke_id";
    public static final String NICKNAME_KEY = "nickname";
    public static final String AVATAR_KEY = "avatar";
    public static final String PHOTO_KEY = "photo";
    public static final String CONTENT_KEY = "content";
    public static final String IS_VIDEO_KEY = "is_video";
    public static final String JOKE_TYPE_KEY = "joke_type";

    private int jokeId;
    private String nickname;
    private String avatar;
    private String photo;
    private String content;
    private int jokeType;
    private boolean video;


    public JokeMessage() {
        // The type string "joke" matches the type that JokeMessageHandler sets.
        this.setType("joke");
    }

    public int getJokeId() {
        return jokeId;
    }

    public void setJokeId(int jokeId) {
        this.jokeId = jokeId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getJokeType() {
        return jokeType;
    }

    public void setJokeType(int jokeType) {
        this.jokeType = jokeType;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }


    @Override
    protected void putExtras(JsonObject object) {
        // This replaces the ContentMessage extras without calling super, so the message_ keys are
        // not written. Title, body, image and sender are rebuilt from these fields by the
        // overridden getters.
        object.addProperty(JOKE_ID_KEY, getJokeId());
        object.addProperty(NICKNAME_KEY, getNickname());
        object.addProperty(PHOTO_KEY, getPhoto());
        object.addProperty(AVATAR_KEY, getAvatar());
        object.addProperty(CONTENT_KEY, getContent());
        object.addProperty(IS_VIDEO_KEY, isVideo());
        object.addProperty(JOKE_TYPE_KEY, getJokeType());
    }

    @Override
    protected void readExtras(JsonObject object) {
        setJokeId(JsonUtils.getInt(object, JOKE_ID_KEY));
        setNickname(JsonUtils.getString(object, NICKNAME_KEY));
        setPhoto(JsonUtils.getString(object, PHOTO_KEY));
        setAvatar(JsonUtils.getString(object, AVATAR_KEY));
        setContent(JsonUtils.getString(object, CONTENT_KEY));
        setVideo(JsonUtils.getBoolean(object, IS_VIDEO_KEY));
        setJokeType(JsonUtils.getInt(object, JOKE_TYPE_KEY));
    }

    @Override
    public String getTitle() {
        // Every joke message shows the same fixed title string, whatever was stored.
        return "笑话分享";
    }

    @Override
    public String getBody() {
        // Empty text gives one of two fixed labels, chosen by the video flag. Non-empty text from
        // a video joke gets a bracketed prefix, and other text is returned unchanged. For example,
        // text "abc" with video true returns the prefix followed by "abc".
        String body = getContent();
        if (TextUtils.isEmpty(body)) {
            if (isVideo()) {
                body = "视频笑话";
            } else {
                body = "图片笑话";
            }
        } else {
            if (isVideo()) {
                body = "[视频]" + body;
            }
        }
        return body;
    }

    @Override
    public String getImageUrl() {
        // A missing photo, or the value "0", falls back to the avatar. For example, photo "0" with
        // avatar "a.jpg" returns "a.jpg".
        String photoUrl = getPhoto();
        if (TextUtils.isEmpty(photoUrl) || "0".equals(photoUrl)) {
            photoUrl = getAvatar();
        }
        return photoUrl;
    }

    @Override
    public String getFrom() {
        return getNickname();
    }

    @Override
    public boolean isServerImage() {
        // This is always true, so ContentViewHolder adds the size suffix to every non-empty joke
        // image URL.
        return true;
    }

    /**
     * Copies the text, id, username, avatar URL, video flag, photo URL and type from the
     * JokeModel. Title, body, image and sender are then derived on demand by the getters.
     */
    public static JokeMessage fromJokeData(JokeModel joke) {
        JokeMessage jokeMessage = new JokeMessage();

        jokeMessage.setContent(joke.getText());
        jokeMessage.setJokeId(joke.getJokeId());
        jokeMessage.setNickname(joke.getUsername());
        jokeMessage.setAvatar(joke.getAvatarUrl());
        jokeMessage.setVideo(joke.isVideoJoke());
        jokeMessage.setPhoto(joke.getJokePhotoUrl());
        jokeMessage.setJokeType(joke.getType());

        return jokeMessage;
    }

}
