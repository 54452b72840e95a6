/*
 * Bus message carrying a newly saved comment, which the list inserts at the top.
 */
package com.m4399.biule.module.joke.comment.publish;

import com.m4399.biule.module.joke.comment.CommentModel;

public class CommentSavedEvent {
    private CommentModel mComment;

    public CommentSavedEvent(CommentModel comment) {
        mComment = comment;
    }

    public CommentModel getComment() {
        return mComment;
    }
}
