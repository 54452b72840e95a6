/*
 * Holds one comment's id, author id, author name, display time and text. fromJson fills it from a
 * comment JSON object and turns the raw "comment_time" into a string relative to the serverTime
 * the caller passes in. CommentItem.fromJson passes on the server time that CommentListRequest
 * takes from getServerTime().
 */
package com.m4399.biule.module.user.home.comment;

import com.google.gson.JsonObject;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.TimeFormatter;

public class CommentInfo {
    // "comment_id"
    private int commentId;
    // "user_id"
    private int userId;
    // "username"
    private String username;
    // formatted "comment_time"
    private String time;
    // "comment_content"
    private String content;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Each value comes from JsonUtils, so a missing key yields whatever JsonUtils returns for
     * absent values. The time is formatted once, here, against serverTime: the stored string is
     * final text, not a timestamp, and cannot be re-formatted later against a newer server time.
     */
    public static CommentInfo fromJson(JsonObject jsonObject, long serverTime) {
        CommentInfo commentInfo = new CommentInfo();
        int id = JsonUtils.getInt(jsonObject, "comment_id");
        int userId = JsonUtils.getInt(jsonObject, "user_id");
        String username = JsonUtils.getString(jsonObject, "username");
        String time = TimeFormatter.formatRelativeTo(JsonUtils.getLong(jsonObject, "comment_time"), serverTime);
        String content = JsonUtils.getString(jsonObject, "comment_content");

        commentInfo.setCommentId(id);
        commentInfo.setTime(time);
        commentInfo.setUsername(username);
        commentInfo.setUserId(userId);
        commentInfo.setContent(content);

        return commentInfo;
    }
}
