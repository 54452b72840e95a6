/*
 * Builds the request that likes one comment, adding a faction flag of "1" or "0" to the parent's
 * parameters and targeting the joke/addlike path.
 */
package com.m4399.biule.module.joke.comment;

import java.util.Map;

public class AddLikeRequest extends CommentRequest {
    private boolean like;

    public AddLikeRequest(int commentId, boolean like) {
        super(commentId, 0);
        this.like = like;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        params.put("faction", like ? "1" : "0");
    }

    @Override
    public String getPath() {
        return "joke/addlike";
    }
}
