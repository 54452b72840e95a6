package com.m4399.biule.module.joke.comment;

import java.util.Map;

import com.m4399.biule.network.JsonApi;

/**
 * Base for requests on a single comment.
 */
public abstract class CommentRequest extends JsonApi {
    private int commentId;
    private int type;

    public CommentRequest(int commentId, int type) {
        this.commentId = commentId;
        this.type = type;
    }

    @Override
    public void fillParams(Map<String, String> pairs) {
        // Only comment_id is sent; type stays local and is exposed by getType.
        pairs.put("comment_id", "" + commentId);
    }

    public int getType() {
        return type;
    }
}
