/*
 * Declares the contract between the view of one comment row, which CommentViewHolder implements,
 * and a presenter that binds a CommentItem. The view side offers only display operations: text,
 * photos, the reply list, the more-replies control and favor state. The presenter side receives
 * the row's clicks and the delete confirmation, and it also takes comment events through
 * CommentEventInterface.
 */
package com.m4399.biule.module.user.home.comment;

import android.support.annotation.NonNull;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.joke.comment.CommentEventInterface;
import com.m4399.biule.module.joke.comment.reply.Reply;
import com.m4399.biule.module.joke.detail.JokeDetailOptions;

import java.util.List;

public class CommentItemContract {
    interface View extends ItemContract.View {
        void showTime(String time);

        void setPhotoVisible(boolean groupVisible);

        void showPhoto(@NonNull Photo photo, boolean original);

        void showUsername(boolean visible, String username);

        void showJokeText(String jokeText);

        void showJokeComment(boolean visible, String jokeComment);

        void removeReplyList();

        void addReply(Reply reply);

        void addReplyList(List<Reply> replyList);

        /**
         * position is the index among reply views added so far, so the presenter must keep it in
         * step with CommentItem's replies.
         */
        void removeReply(int position);

        void setReplyListVisible(boolean visible);

        void setMoreReplyExtensible(boolean more);

        void setMoreReplyClickable(boolean clickable);

        void moreReplyLoading();

        void bindMoreReplyVisible(boolean visible);

        void bindFavor(boolean liked, int likes);

        /**
         * The confirmation callback onDeleteReplyConfirmClick carries no position, so the
         * presenter must remember which reply the dialog was opened for.
         */
        void showDeleteReplyConfirmDialog(int position);

        void deleteReply(int position);

        void setReplyVisible(boolean visible);

        void setFavorVisible(boolean visible);

        void showCommentPhoto(boolean large, @NonNull Photo photo);

        void setCommentPhotoVisible(boolean visible);

        void setFromEmotionPackVisible(boolean visible);
    }

    interface Presenter extends ItemContract.Presenter<CommentItemContract.View, CommentItem>, CommentEventInterface {
        void onFavorClick();

        void onEvent(JokeDetailOptions options);

        /**
         * Receives the clicked reply view's child index within the reply list container, or -1 if
         * the view is not a direct child of it.
         */
        void onReplyContentClick(int position);

        void onMoreReplyClick();

        void onReplyClick();

        void onDeleteReplyConfirmClick();

        void onJokeClick();

        void onCommentPhotoClick();

        void onCommentContent();
    }
}
