/*
 * Bus message about a deletion attempt, carrying the comment id, the list position to remove and
 * whether it succeeded. Success starts as true until the deleting presenter overrides it.
 */
package com.m4399.biule.module.joke.comment.delete;

public class CommentDeletedEvent {
    private int mCommentId;
    private int mPosition;
    private boolean mSuccess;

    public CommentDeletedEvent(int commentId, int position) {
        mCommentId = commentId;
        mPosition = position;
        mSuccess = true;
    }

    public void setCommentId(int commentId) {
        mCommentId = commentId;
    }

    public int getCommentId() {
        return mCommentId;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }
    
    public void setSuccess(boolean success) {
        mSuccess = success;
    }
    
    public boolean isSuccess() {
        return mSuccess;
    }
}
