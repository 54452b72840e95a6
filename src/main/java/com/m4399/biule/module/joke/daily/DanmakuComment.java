/*
 * Model of one danmaku comment, built from a JSON object by fromJson. It extends BlankDanmaku so
 * it can fill the same list slots as a blank placeholder.
 */
package com.m4399.biule.module.joke.daily;

import com.google.gson.JsonObject;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;

public class DanmakuComment extends BlankDanmaku {

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    private String avatar;
    private int userId;
    private String content;
    /**
     * Joke this comment belongs to; clicking the comment row opens that joke's comment screen.
     */
    private int jokeId;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getJokeId() {
        return jokeId;
    }

    public void setJokeId(int jokeId) {
        this.jokeId = jokeId;
    }

    /**
     * Reads user_id, joke_id, user_icon and comment_content, and turns the icon value into a full
     * image URL through ApiEnvironment before storing it.
     */
    public static DanmakuComment fromJson(JsonObject json) {
        int userId = JsonUtils.getInt(json, "user_id");
        int jokeId = JsonUtils.getInt(json, "joke_id");
        String avatar = JsonUtils.getString(json, "user_icon");
        String content = JsonUtils.getString(json, "comment_content");

        avatar = ApiEnvironment.getImageUrl(avatar);

        DanmakuComment comment = new DanmakuComment();

        comment.setAvatar(avatar);
        comment.setUserId(userId);
        comment.setJokeId(jokeId);
        comment.setContent(content);

        return comment;
    }
}
