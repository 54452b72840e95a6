/*
 * Holds one hot comment as read from JSON; the field names match the response keys, since Gson
 * fills fields by name.
 */
package com.m4399.biule.module.joke.comment.hotcomment;

/**
 * 单条评论
 */
public class HotCommentItemModel {
    private int comment_id;

    private int joke_id;

    private String user_id;

    private String to_user_id;

    /**
     * Image URL; the adapter treats null, "0" or a single character as no image.
     */
    private String comment_img;

    /**
     * A positive value marks the image as an emoji with this id. Such an image is drawn as a 110
     * dp square and opens in the emotion preview instead of the image viewer.
     */
    private int comment_emoji;

    /**
     * Text body; when it is empty, the comment line on its page is hidden.
     */
    private String comment_content;

    private String likes;

    /**
     * May be blank in the data; the adapter then stores a placeholder name here on first bind.
     */
    private String username;

    private String user_icon;

    private String comment_time;

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public int getComment_emoji() {
        return comment_emoji;
    }

    public void setComment_emoji(int comment_emoji) {
        this.comment_emoji = comment_emoji;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment_img() {
        return comment_img;
    }

    public void setComment_img(String comment_img) {
        this.comment_img = comment_img;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }

    public int getJoke_id() {
        return joke_id;
    }

    public void setJoke_id(int joke_id) {
        this.joke_id = joke_id;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
