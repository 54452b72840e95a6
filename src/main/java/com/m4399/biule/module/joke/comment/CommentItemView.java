/*
 * Contract a comment row's view must meet so the presenter can drive it. It covers user info,
 * content, time, like state and an optional photo. The reply list can be rebound as a whole,
 * appended to, or trimmed by index. It also covers the more/retract toggle for replies and the
 * hooks that open delete confirmations for the comment and its replies.
 */
package com.m4399.biule.module.joke.comment;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.ItemView;
import com.m4399.biule.module.base.recycler.delete.DeleteConfirmItemView;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.joke.comment.reply.Reply;
import com.m4399.biule.module.user.UserInfoItemView;

import java.util.List;

/**
 * 评论条目UI
 */
public interface CommentItemView extends ItemView, DeleteConfirmItemView, UserInfoItemView {

    void bindCommentPhoto(boolean noTiled, Photo photo);

    void bindReplyVisibility(boolean visible);

    void addReplyList(List<Reply> replyList);

    void addReply(Reply reply);

    void bindContent(boolean visible, String content);

    void bindTime(String time);

    void bindFavor(boolean liked, int likeCount);

    void showDeleteReplyConfirmDialog(int message);

    void deleteReply(int replyId);

    void bindReplyList(List<Reply> data);

    void removeReply(int index);

    /**
     * text decides which role the toggle takes, retract or show more.
     */
    void bindMoreReply(boolean more, @StringRes int text, @DrawableRes int drawable);

    void bindMoreReplyVisibility(boolean visible);

    void setCommentPhotoVisible(boolean visible);

    void deleteComment(int id, int position);

    void setFromEmotionPackVisible(boolean visible);

    void showHeadgear(String headgear);
}
