/*
 * Comment request aimed at the joke/delcomment path, passing the id and position to
 * CommentRequest.
 */
package com.m4399.biule.module.joke.comment.delete;

import com.m4399.biule.module.joke.comment.CommentRequest;

/**
 * 删除评论
 */
public class DeleteCommentRequest extends CommentRequest {

    public DeleteCommentRequest(int id, int pos) {
        super(id, pos);
    }

    @Override
    public String getPath() {
        return "joke/delcomment";
    }
}
