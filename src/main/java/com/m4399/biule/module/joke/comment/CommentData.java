/*
 * Holds one joke comment as a list row shows it: author, content, display time, like state, a
 * paged and foldable reply list, and an optional photo or emotion pack. Instances come from parse
 * (server JSON, with time made relative to a given clock), from parseWithHot (the same, plus a hot
 * flag), or from createOwn (a comment the signed-in user just posted, filled from UserManager's
 * profile). The reply list grows through addReplies, which also counts loaded pages, and shrinks
 * through trimReplies. The presenter reads replyPage to ask for the next page. Equality and
 * hashing rest on commentId alone.
 */
package com.m4399.biule.module.joke.comment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.joke.comment.reply.Reply;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.individuation.Individuation;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.CollectionUtils;
import com.m4399.biule.util.JsonUtils;
import com.m4399.biule.util.StringUtils;
import com.m4399.biule.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class CommentData extends SceneModel {
    public static final String EXTRA_COMMENT_ID = "com.m4399.biule.extra.COMMENT_ID";
    public static final String EXTRA_COMMENT_POSITION = "com.m4399.biule.extra.COMMENT_POSITION";
    public static final String EXTRA_COMMENT_CONTENT = "com.m4399.biule.extra.COMMENT_CONTENT";

    private int commentId;
    private int jokeId;

    private int userId;
    private String content;
    private String nickname;
    private String avatarUrl;
    /**
     * Text ready for display, not a timestamp: parse stores the relative string from TimeFormatter
     * and createOwn stores the "just now" resource.
     */
    private String time;

    /**
     * The presenter writes liked and likeCount only after the server accepts a like or unlike, so
     * they hold the confirmed state the view falls back to on failure.
     */
    private boolean liked;
    private int likeCount;
    private String iconUrl;
    private VerifiedInfo verifyInfo;

    private boolean hotComment;

    /**
     * Stays null until addReplies first runs; addReply, removeReply, getReply and trimReplies
     * dereference it directly, so both factory methods call addReplies before returning.
     */
    private List<Reply> replies;
    /**
     * Set from the server's "more" flag, and by the presenter to the next-page flag after each
     * load; trimReplies forces it true.
     */
    private boolean repliesFolded;
    /**
     * Counts addReplies calls: 1 after either factory method, plus one per extra page loaded, and
     * reset to 1 by trimReplies.
     */
    private int replyPage;

    /**
     * A value above zero marks the photo as coming from an emotion pack; hasEmotionPack and
     * hasCommentEmotion both test this.
     */
    private int emotionPackId;
    private Photo photo;

    private Individuation individuation;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String url) {
        this.avatarUrl = url;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getJokeId() {
        return jokeId;
    }

    public void setJokeId(int jokeId) {
        this.jokeId = jokeId;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Individuation getIndividuation() {
        return individuation;
    }

    public void setIndividuation(Individuation individuation) {
        this.individuation = individuation;
    }

    /**
     * Two instances for the same comment are equal even when their like state, content or replies
     * differ, and a subclass instance never equals a CommentData because classes must match
     * exactly.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommentData that = (CommentData) o;
        return commentId == that.commentId;
    }

    @Override
    public int hashCode() {
        // Returns the id itself so hashing agrees with equals.
        return commentId;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public VerifiedInfo getVerifyInfo() {
        return verifyInfo;
    }

    public void setVerifyInfo(VerifiedInfo verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public boolean isHotComment() {
        return hotComment;
    }

    public void setHotComment(boolean hotComment) {
        this.hotComment = hotComment;
    }

    public int getReplyCount() {
        return CollectionUtils.size(replies);
    }

    public boolean hasReplies() {
        return getReplyCount() > 0;
    }

    public boolean isRepliesFolded() {
        return repliesFolded;
    }

    public void setRepliesFolded(boolean repliesFolded) {
        this.repliesFolded = repliesFolded;
    }

    /**
     * Position is an index into the loaded replies; List.get throws for an index outside them.
     */
    public Reply getReply(int position) {
        return replies.get(position);
    }

    public Photo getPhoto() {
        return photo;
    }

    public boolean hasNoPhoto() {
        return photo == null || photo.isEmpty();
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public boolean hasEmotionPack() {
        return emotionPackId > 0;
    }

    public int getEmotionPackId() {
        return emotionPackId;
    }

    public void setEmotionPackId(int emotionPackId) {
        this.emotionPackId = emotionPackId;
    }

    public void addReply(Reply reply) {
        replies.add(reply);
    }

    public void removeReply(int position) {
        replies.remove(position);
    }

    /**
     * The first call adopts the caller's list as the backing list without copying, so later
     * addReply or removeReply calls change that list; later calls append. replyPage goes up by one
     * even when the page is empty, e.g. parse leaves it at 1 and each further load makes it 2, 3,
     * and so on.
     */
    public void addReplies(List<Reply> replies) {
        replyPage++;
        if (this.replies == null) {
            this.replies = replies;
            return;
        }
        this.replies.addAll(replies);
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public int getReplyPage() {
        return replyPage;
    }

    /**
     * Needs individuation to be set; the pendant URL is resolved against the API environment
     * before being returned.
     */
    public String getUserIconUrl() {
        return ApiEnvironment.resolveUrl(individuation.getPendantUrl());
    }

    /**
     * Walks from the end down to index 3 so each removal leaves the lower indices unchanged, e.g.
     * seven replies lose indices 6, 5, 4 and 3. The fold flag and page reset apply even when three
     * or fewer replies were loaded, so the next load starts again from page 1.
     */
    public void trimReplies() {
        // Keep the first three replies.
        for (int i = replies.size() - 1; i > 2; i--) {
            replies.remove(i);
        }
        repliesFolded = true;
        replyPage = 1;
    }

    /**
     * The like state keeps its defaults (not liked, zero likes), since a new comment has none.
     */
    public static CommentData createOwn(int commentId, int jokeId, String content, int emotionPackId, String photoName) {
        final CommentData data = new CommentData();

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        String time = Biule.getStringResource(R.string.just_now);
        int userId = userInfo.getUserId();
        String nickname = userInfo.getNickname();
        String avatarUrl = userInfo.getAvatarUrl();
        String iconUrl = userInfo.getIcon();

        data.setCommentId(commentId);
        data.setJokeId(jokeId);
        data.setContent(StringUtils.normalize(content));
        data.setTime(time);
        data.setUserId(userId);
        data.setNickname(nickname);
        data.setAvatarUrl(avatarUrl);
        data.setIconUrl(iconUrl);
        data.setVerifyInfo(userInfo.getVerify());
        // A fresh, mutable empty list, so replies added later by addReply have somewhere to go and
        // replyPage starts at 1.
        data.addReplies(new ArrayList<>());
        data.setIndividuation(userInfo.getIndividuation());
        data.setEmotionPackId(emotionPackId);
        data.setPhoto(Photo.from(photoName));
        return data;
    }

    /**
     * Parses as parse does, then marks whether the comment came from the hot list.
     */
    public static CommentData parseWithHot(JsonObject object, long currentTime, boolean hotComment) {
        CommentData comment = parse(object, currentTime);
        comment.setHotComment(hotComment);
        return comment;
    }

    public boolean hasCommentEmotion() {
        return emotionPackId > 0;
    }

    /**
     * currentTime is the reference instant for the relative time text, so a whole page parsed with
     * one value shows consistent ages.
     */
    public static CommentData parse(JsonObject object, long currentTime) {
        final int jokeId = JsonUtils.getInt(object, "joke_id");
        final int commentId = JsonUtils.getInt(object, "comment_id");
        final int userId = JsonUtils.getInt(object, "user_id");
        final String userName = JsonUtils.getString(object, "username");
        final long commentTime = JsonUtils.getLong(object, "comment_time");
        final String content = JsonUtils.getString(object, "comment_content");
        final String iconUrl = JsonUtils.getString(object, "user_icon");
        final String time = TimeFormatter.formatRelativeTo(commentTime, currentTime);
        // Any like_tag value other than -1 counts as liked; a missing key falls back to -1 and so
        // reads as not liked.
        final boolean liked = JsonUtils.optInt(object, "like_tag", -1) != -1;
        final int likes = JsonUtils.getInt(object, "likes");
        final List<Reply> replies = parseReplies(object);
        // The raw user_icon value is kept as iconUrl while avatarUrl holds its image URL form from
        // ApiEnvironment.
        final String avatarUrl = ApiEnvironment.getImageUrl(iconUrl);
        // Only the value 1 marks more replies on the server; a missing key defaults to 0, so the
        // list shows as fully loaded.
        final boolean moreReplies = JsonUtils.optInt(object, "more", 0) == 1;
        final JsonObject verify = JsonUtils.getObject(object, "verified");
        final JsonObject individuation = JsonUtils.getObject(object, "cover");
        final String photo = JsonUtils.getString(object, "comment_img");
        final int emotionPackId = JsonUtils.getInt(object, "comment_emoji");

        final CommentData data = new CommentData();
        data.setJokeId(jokeId);
        data.setCommentId(commentId);
        data.setUserId(userId);
        data.setNickname(userName);
        data.setAvatarUrl(avatarUrl);
        data.setIconUrl(iconUrl);
        data.setContent(content);
        data.setTime(time);
        data.setLiked(liked);
        data.setLikeCount(likes);
        data.addReplies(replies);
        data.setRepliesFolded(moreReplies);
        data.setVerifyInfo(VerifiedInfo.fromJson(verify));
        data.setIndividuation(Individuation.fromJson(individuation));
        data.setEmotionPackId(emotionPackId);
        data.setPhoto(Photo.from(photo));
        return data;
    }

    /**
     * Sizes the list to the JSON array and converts each element in order with Reply.fromJson.
     */
    public static List<Reply> parseReplies(JsonObject object) {
        JsonArray array = JsonUtils.getArray(object, "replies");
        int size = array.size();
        List<Reply> replies = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            replies.add(Reply.fromJson(JsonUtils.getElement(array, i)));
        }
        return replies;
    }
}
