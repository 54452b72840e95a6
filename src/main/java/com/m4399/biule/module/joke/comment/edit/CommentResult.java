/*
 * Plain holder for the outcome of adding a comment: the new comment id and a content string.
 */
package com.m4399.biule.module.joke.comment.edit;

public class CommentResult {
    private int commentId;
    private String content;

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }
}
