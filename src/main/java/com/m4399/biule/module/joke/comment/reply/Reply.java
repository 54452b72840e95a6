/*
 * Model for one reply under a comment: who replied to whom, the text and an optional image or
 * emoji. fromJson builds it from a reply list entry for ReplyListRequest, while ReplySaveTask
 * fills one through the setters after posting and sends it on in a ReplyAddedEvent.
 */
package com.m4399.biule.module.joke.comment.reply;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.util.JsonUtils;

/**
 * 回复实体类
 */
public class Reply extends SceneModel {
    /**
     * Argument keys shared by the reply delete and reply save fragments and the tasks that read
     * them.
     */
    public static final String EXTRA_REPLY_ID = "com.m4399.biule.extra.REPLY_ID";
    public static final String EXTRA_REPLY_CONTENT = "com.m4399.biule.extra.REPLY_CONTENT";

    private int replyId; // 回复 id
    private int commentId; // 对应的评论 id
    private int userId; // 回复者的 id
    private int toUserId; // 被回复者的 id
    private String username; // 回复者的昵称
    private String toUsername; // 被回复者的昵称
    private String content; // 回复内容
    private int emojiId; // 表情 id
    private Photo image; // 回复的图片

    public boolean hasImageOrEmoji() {
        // && binds tighter than ||, so this is true for a non-empty image or for a positive emoji
        // id; no image with emoji 3 gives true, an empty image with emoji 0 gives false.
        return image != null && !image.isEmpty() || emojiId > 0;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToUsername() {
        return toUsername;
    }

    public void setToUsername(String toUsername) {
        this.toUsername = toUsername;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public Photo getImage() {
        return image;
    }

    public void setImage(Photo image) {
        this.image = image;
    }

    public static Reply fromJson(JsonObject json) {
        final int userId = JsonUtils.getInt(json, "user_id");
        final int toUserId = JsonUtils.getInt(json, "to_user_id");
        final int commentId = JsonUtils.getInt(json, "comment_id");
        final int replyId = JsonUtils.getInt(json, "reply_id");
        final String username = JsonUtils.getString(json, "username");
        final String toUsername = JsonUtils.getString(json, "to_username");
        // Server keys differ from field names: reply_content becomes content, reply_emoji becomes
        // emojiId and reply_img becomes the image.
        final String content = JsonUtils.getString(json, "reply_content");
        final int emoji = JsonUtils.getInt(json, "reply_emoji");
        final String image = JsonUtils.getString(json, "reply_img");

        final Reply reply = new Reply();
        // 填充信息
        reply.setCommentId(commentId);
        reply.setContent(content);
        reply.setReplyId(replyId);
        reply.setToUserId(toUserId);
        reply.setToUsername(toUsername);
        reply.setUserId(userId);
        reply.setUsername(username);
        // The raw image string is wrapped by Photo.from, and hasImageOrEmoji later judges it
        // through Photo.isEmpty.
        reply.setImage(Photo.from(image));
        reply.setEmojiId(emoji);

        // 返回实体
        return reply;
    }
}
