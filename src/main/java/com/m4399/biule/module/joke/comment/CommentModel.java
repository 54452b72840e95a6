/*
 * Data for one joke comment, built either from a list response item by from or locally for a
 * just-saved comment by forSaveEvent. newNoMore makes an empty marker that carries only the
 * no-more flag. Equality and hash code depend on the comment id alone, so two instances for the
 * same comment compare equal even when their like state or count differ. The time is kept as
 * display text, not as a timestamp.
 */
package com.m4399.biule.module.joke.comment;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.AccountManager;
import com.m4399.biule.app.BaseModel;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.user.UserModel;
import com.m4399.biule.network.ApiConfig;
import com.m4399.biule.util.TimeFormatter;
import com.m4399.biule.util.GsonUtils;

/**
 * 内涵段子的评论
 */
public class CommentModel extends BaseModel {
    private String mContent;
    private String mAvatar;
    /**
     * Raw avatar value from the response, while mAvatar holds the URL derived from it.
     */
    private String mAvatarName;
    private String mUsername;
    private int mJokeId;
    private int mCommentId;
    private int mUserId;
    private String mTime;

    /**
     * True when the current user has liked the comment; from sets it from like_tag.
     */
    private boolean mFavor;
    private int mFavorCount;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public int getJokeId() {
        return mJokeId;
    }

    public void setJokeId(int jokeId) {
        mJokeId = jokeId;
    }

    public int getCommentId() {
        return mCommentId;
    }

    public void setCommentId(int commentId) {
        mCommentId = commentId;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public String getTime() {
        return mTime;
    }

    public void setTime(String time) {
        mTime = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CommentModel comment = (CommentModel) o;

        // Only the comment id is compared; content, user and like fields play no part.
        return mCommentId == comment.mCommentId;
    }

    @Override
    public int hashCode() {
        return mCommentId;
    }

    public boolean isFavor() {
        return mFavor;
    }

    public void setFavor(boolean favor) {
        mFavor = favor;
    }

    public int getFavorCount() {
        return mFavorCount;
    }

    public void setFavorCount(int favorCount) {
        mFavorCount = favorCount;
    }

    public String getAvatarName() {
        return mAvatarName;
    }

    public void setAvatarName(String avatarName) {
        mAvatarName = avatarName;
    }

    @Override
    public int getEmptyId() {
        return R.string.comment_empty_tip;
    }

    /**
     * The user from AccountManager is dereferenced without a check, so a logged-in user must
     * exist. The time is the just_now string, and the like state and count keep their defaults of
     * false and 0.
     */
    public static CommentModel forSaveEvent(int commentId, int jokeId, String commentContent) {
        CommentModel comment = new CommentModel();

        UserModel user = AccountManager.getInstance().getUser();
        String timeText = Biule.getStringResource(R.string.just_now);
        int userId = user.getUserId();
        String username = user.getUsername();
        String avatarUrl = user.getAvatar();
        String avatarName = user.getAvatarName();

        comment.setCommentId(commentId);
        comment.setJokeId(jokeId);
        comment.setContent(commentContent);
        comment.setTime(timeText);
        comment.setUserId(userId);
        comment.setUsername(username);
        comment.setAvatar(avatarUrl);
        comment.setAvatarName(avatarName);

        return comment;
    }

    /**
     * time is the server time of the list response, and comment_time is formatted relative to it.
     */
    public static CommentModel from(JsonObject data, long time) {
        int jokeId = GsonUtils.getInt(data, "joke_id");
        int commentId = GsonUtils.getInt(data, "comment_id");
        int userId = GsonUtils.getInt(data, "user_id");
        String username = GsonUtils.getString(data, "username");
        long commentTime = GsonUtils.getLong(data, "comment_time");
        String commentContent = GsonUtils.getString(data, "comment_content");
        String userPhoto = GsonUtils.getString(data, "user_icon");

        String timeString = TimeFormatter.formatRelativeTo(commentTime, time);
        // Any like_tag value other than -1 counts as liked, so a tag of 0 still marks the comment
        // as liked.
        boolean isFavor = GsonUtils.getInt(data, "like_tag", -1) != -1;
        int favorCount = GsonUtils.getInt(data, "likes");

        // "0" means no avatar and is kept as is
        String url = "0".equals(userPhoto) ? userPhoto : ApiConfig.getAvatarUrlForList(userPhoto);

        CommentModel comment = new CommentModel();
        comment.setJokeId(jokeId);
        comment.setUserId(userId);
        comment.setCommentId(commentId);
        comment.setUsername(username);
        comment.setAvatar(url);
        // The raw value is stored even when it is "0", so avatarName never holds the converted
        // URL.
        comment.setAvatarName(userPhoto);
        comment.setContent(commentContent);
        comment.setTime(timeString);
        comment.setFavor(isFavor);
        comment.setFavorCount(favorCount);

        return comment;
    }

    /**
     * Empty model flagged as the end of the list; every comment field keeps its default.
     */
    public static CommentModel newNoMore() {
        CommentModel model = new CommentModel();
        model.setNoMore(true);
        return model;
    }
}
