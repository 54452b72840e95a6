/*
 * Comment action that sends the comment id to the addLike endpoint; CommentHolder posts it when a
 * comment it shows as unliked is tapped.
 */
package com.m4399.biule.module.joke.comment;

public class CommentLikeApi extends CommentActionApi {
    public CommentLikeApi(int commentId, int position) {
        super(commentId, position);
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/addLike";
    }
}
