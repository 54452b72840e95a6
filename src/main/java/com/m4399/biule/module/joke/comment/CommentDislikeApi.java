/*
 * Comment action that sends the comment id to the delLike endpoint; CommentHolder posts it when a
 * comment it shows as liked is tapped again.
 */
package com.m4399.biule.module.joke.comment;

/**
 * 不喜欢
 */
public class CommentDislikeApi extends CommentActionApi {
    public CommentDislikeApi(int commentId, int position) {
        super(commentId, position);
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/delLike";
    }
}
