/*
 * Cancels a like on a comment: sends the comment id to the joke/dellike path, with type 0.
 */
package com.m4399.biule.module.joke.comment;

/**
 * 取消点赞请求
 */
public class CancelCommentLikeRequest extends CommentRequest {
    public CancelCommentLikeRequest(int commentId) {
        super(commentId, 0);
    }

    @Override
    public String getPath() {
        return "joke/dellike";
    }
}
