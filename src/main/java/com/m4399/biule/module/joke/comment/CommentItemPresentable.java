/*
 * Presenter contract for one comment row. It binds CommentData to a CommentItemView, takes each
 * row tap as a callback, and handles reply events plus the comment-delete event posted by the
 * action sheet.
 */
package com.m4399.biule.module.joke.comment;

import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.delete.OnDeleteClickListener;
import com.m4399.biule.module.joke.comment.delete.CommentDeleteBase;

public interface CommentItemPresentable extends ItemPresenterInterface<CommentItemView, CommentData>, OnDeleteClickListener, CommentEventInterface {
    void onAvatarClick();
    void onCommentContentClick();
    void onCommentPhotoClick();
    void onFavorClick();
    /**
     * index is the reply row's position in the view's reply list.
     */
    void onReplyContentClick(int index);
    void onMoreReplyClick();
    void onReplyClick();
    void onEvent(CommentDeleteBase onDeleteFragment);
    void onDeleteReplyConfirmClick();
    void onPackupReplyClick();

}
