/*
 * Value item holding a comment id and a list position. CommentDeleteTask posts it on the main bus,
 * and its deleting flag starts as true at construction.
 */
package com.m4399.biule.module.joke.comment.delete;

import com.m4399.biule.module.base.recycler.ValueItem;

public class CommentDeleteItem extends ValueItem {
    private int commentId;
    private boolean deleting;


    public CommentDeleteItem(int id, int pos) {
        super(pos);
        commentId = id;
        deleting = true;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
    }

    public boolean isDeleting() {
        return deleting;
    }
}
