/*
 * Comment list view that also displays the total comment count.
 */
package com.m4399.biule.module.joke.comment;

import com.m4399.biule.module.base.content.RefreshMoreViewInterface;

public interface CommentViewInterface extends RefreshMoreViewInterface<CommentModel> {
    void onShowCommentCount(int count);
}
