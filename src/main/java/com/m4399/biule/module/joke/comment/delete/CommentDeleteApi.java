/*
 * Comment deletion request; id and list position go to the shared comment-action base, and only
 * the endpoint path is defined here.
 */
package com.m4399.biule.module.joke.comment.delete;

import com.m4399.biule.module.joke.comment.CommentActionApi;

/**
 * Api to delete a comment.
 */
public class CommentDeleteApi extends CommentActionApi {
    public CommentDeleteApi(int commentId, int position) {
        super(commentId, position);
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/delComment";
    }
}
