/*
 * Model for one row of a user's comment list: the joke that was commented on, the comment itself
 * as a CommentInfo, its likes and photos, and the replies loaded so far. fromJson is the usual
 * entry point; it parses one element of the list response and fills the parsed fields through
 * setters. Replies grow one page at a time through addReplies, which also counts pages in
 * pageCount. replyCache keeps a separate copy of the first page only.
 */
package com.m4399.biule.module.user.home.comment;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.joke.comment.CommentData;
import com.m4399.biule.module.joke.comment.reply.Reply;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentItem extends SceneModel {
    // "joke_id"
    private int jokeId;
    // "joke_char"
    private String jokeChar;
    // "user_id"
    private int userId;
    // thumbnail url built from "joke_photo"
    private String photoUrl;
    // "username"
    private String username;
    // "comment_id"
    private int commentId;
    // "likes" of the comment
    private int likes;
    // "joke_type"
    private int jokeType;
    /**
     * Never set by fromJson; the comment text itself lives in the CommentInfo held in comment.
     */
    private String content;

    /**
     * Number of reply pages taken in. It starts at 0, each addReplies call adds one, and
     * resetPageCount sets it to 1, not 0. After fromJson it is already 1.
     */
    private int pageCount;
    /**
     * Null until the first addReplies call, which keeps the passed list object itself; later calls
     * and addReply append to that same list.
     */
    private List<Reply> replies;
    /**
     * Starts as an empty list. fromJson replaces it with its own copy of the first-page replies,
     * so later appends to replies do not show up here.
     */
    private List<Reply> replyCache = new ArrayList<>();
    /**
     * more and moreReplies are both set from the same "more" value in fromJson.
     */
    private boolean more;
    private boolean moreReplies;
    private boolean liked;
    /**
     * Holds -1 when "joke_status" is absent from the JSON.
     */
    private int jokeStatus;
    private int commentEmoji;

    /**
     * Defaults to true; fromJson does not change it.
     */
    private boolean enabled = true;

    private CommentInfo comment;

    /**
     * Built from the nested "comment_img" with a photo suffix set; jokePhoto is built from the raw
     * "joke_photo" with no suffix.
     */
    private Photo commentPhoto;
    private Photo jokePhoto;

    public CommentInfo getComment() {
        return comment;
    }

    public void setComment(CommentInfo comment) {
        this.comment = comment;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Photo getJokePhoto() {
        return jokePhoto;
    }

    public void setJokePhoto(Photo jokePhoto) {
        this.jokePhoto = jokePhoto;
    }

    public int getJokeId() {
        return jokeId;
    }

    public void setJokeId(int jokeId) {
        this.jokeId = jokeId;
    }

    public String getJokeChar() {
        return jokeChar;
    }

    public void setJokeChar(String jokeChar) {
        this.jokeChar = jokeChar;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Gives the same count as right after fromJson's single addReplies call.
     */
    public void resetPageCount() {
        this.pageCount = 1;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getJokeStatus() {
        return jokeStatus;
    }

    public void setJokeStatus(int jokeStatus) {
        this.jokeStatus = jokeStatus;
    }

    public int getJokeType() {
        return jokeType;
    }

    public void setJokeType(int jokeType) {
        this.jokeType = jokeType;
    }

    public boolean isMoreReplies() {
        return moreReplies;
    }

    public void setMoreReplies(boolean moreReplies) {
        this.moreReplies = moreReplies;
    }

    /**
     * position indexes replies, which must already be set by addReplies; the row view removes the
     * matching child by the same index.
     */
    public void removeReply(int position) {
        replies.remove(position);
    }

    public Reply getReply(int position) {
        return replies.get(position);
    }

    public List<Reply> getReplyCache() {
        return replyCache;
    }

    public void setReplyCache(List<Reply> replyCache) {
        this.replyCache = replyCache;
    }

    public boolean isSpecialType() {
        return this.jokeType == 4;
    }

    /**
     * Also true when "joke_status" was missing, because fromJson stores -1 in that case.
     */
    public boolean isStatusValid() {
        return jokeStatus == 4 || jokeStatus == -1;
    }

    /**
     * fromJson leaves photoUrl null when "joke_photo" is "0" or empty, so this tells whether a
     * sized thumbnail URL was built.
     */
    public boolean hasPhotoUrl() {
        return this.photoUrl != null;
    }

    /**
     * The page count goes up even for an empty list. For example, fromJson's call takes pageCount
     * from 0 to 1, and the next page takes it to 2.
     */
    public void addReplies(List<Reply> replies) {
        this.pageCount += 1;
        if (this.replies == null) {
            this.replies = replies;
        } else {
            this.replies.addAll(replies);
        }
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    /**
     * Appends to replies only, leaving replyCache unchanged; replies must be non-null, which
     * fromJson ensures through addReplies.
     */
    public void addReply(Reply replyCache) {
        this.replies.add(replyCache);
    }

    public int getCommentEmoji() {
        return commentEmoji;
    }

    public void setCommentEmoji(int commentEmoji) {
        this.commentEmoji = commentEmoji;
    }

    public Photo getCommentPhoto() {
        return commentPhoto;
    }

    public void setCommentPhoto(Photo commentPhoto) {
        this.commentPhoto = commentPhoto;
    }

    /**
     * Reads joke and author fields from the top-level object. Comment-specific fields (emoji,
     * image, likes and the CommentInfo itself) come from the nested "comment" object.
     */
    public static CommentItem fromJson(JsonObject jsonObject, long serverTime) {
        CommentItem commentItem = new CommentItem();
        int jokeId = JsonUtils.getInt(jsonObject, "joke_id");
        int user_id = JsonUtils.getInt(jsonObject, "user_id");
        int commentId = JsonUtils.getInt(jsonObject, "comment_id");
        String username = JsonUtils.getString(jsonObject, "username");
        JsonObject commentInfo = JsonUtils.getJsonObject(jsonObject, "comment");
        // liked is true whenever "like_tag" is present with any value other than -1. For example,
        // a like_tag of 0 counts as liked, while a missing like_tag defaults to -1 and gives
        // false.
        boolean liked = JsonUtils.optInt(jsonObject, "like_tag", -1) != -1;
        String jokePhotoUrl = JsonUtils.getString(jsonObject, "joke_photo");
        String jokeChar = JsonUtils.getString(jsonObject, "joke_char");
        int jokeType = JsonUtils.getInt(jsonObject, "joke_type");
        int jokeStatus = JsonUtils.optInt(jsonObject, "joke_status", -1);

        int commentEmoji = JsonUtils.getInt(commentInfo, "comment_emoji");
        String commentPhotoString = JsonUtils.getString(commentInfo, "comment_img");

        List<Reply> replies = CommentData.parseReplies(jsonObject);
        // A separate copy is made because addReplies below keeps the original list object, which
        // later pages extend.
        List<Reply> replyCache = new ArrayList<>();
        replyCache.addAll(replies);

        // true only when "more" is exactly 1; a missing key defaults to 0 and gives false.
        boolean more = JsonUtils.optInt(jsonObject, "more", 0) == 1;

        // The sized URL is built only for a value that is neither "0" nor empty, with "~360x360"
        // passed to ApiEnvironment.appendImageSize. Otherwise photoUrl stays null, which
        // hasPhotoUrl reports.
        String photoUrl = !"0".equals(jokePhotoUrl) && !"".equals(jokePhotoUrl) ? ApiEnvironment.appendImageSize(jokePhotoUrl, "~360x360") : null;

        commentItem.setUsername(username);
        commentItem.setUserId(user_id);
        commentItem.setJokeId(jokeId);
        commentItem.setJokeChar(jokeChar);
        commentItem.setPhotoUrl(photoUrl);
        // jokePhoto is built from the raw URL, not from the sized photoUrl above.
        Photo photo = Photo.from(jokePhotoUrl);
        commentItem.setJokePhoto(photo);
        commentItem.setCommentId(commentId);
        CommentInfo comment = CommentInfo.fromJson(commentInfo, serverTime);
        commentItem.setComment(comment);
        // This single call takes pageCount from 0 to 1.
        commentItem.addReplies(replies);
        commentItem.setLikes(JsonUtils.getInt(commentInfo, "likes"));
        commentItem.setReplyCache(replyCache);
        commentItem.setMore(more);
        commentItem.setMoreReplies(more);
        commentItem.setLiked(liked);
        commentItem.setJokeStatus(jokeStatus);
        commentItem.setJokeType(jokeType);
        commentItem.setCommentEmoji(commentEmoji);
        // Photo.from is called even when comment_img is missing or empty; the result is assumed
        // non-null, because the suffix is set on it directly.
        Photo commentPhoto = Photo.from(commentPhotoString);
        commentPhoto.setPhotoSuffix("~360x360");
        commentItem.setCommentPhoto(commentPhoto);

        return commentItem;
    }
}
