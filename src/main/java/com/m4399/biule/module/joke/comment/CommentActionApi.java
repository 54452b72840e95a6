/*
 * Base request for an action on one comment: it sends the id as comment_id and keeps the caller's
 * list position for getPosition. CommentLikeApi and CommentDislikeApi differ only in the URL they
 * return.
 */
package com.m4399.biule.module.joke.comment;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

public abstract class CommentActionApi extends JsonApi {
    private int mCommentId;
    private int mPosition;

    public CommentActionApi(int commentId, int position) {
        mCommentId = commentId;
        mPosition = position;
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        params.put("comment_id", "" + mCommentId);
    }

    public int getPosition() {
        return mPosition;
    }
}
