/*
 * Request for a single comment, sending its id as comment_id to the getComment endpoint; onResult
 * reads the comment object nested under result.
 */
package com.m4399.biule.module.joke.comment;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.GsonUtils;

import java.util.Map;

/**
 * 内涵段子评论详情
 */
public class CommentDetailApi extends JsonApi {
    private int mCommentId;

    public CommentDetailApi(int commentId) {
        mCommentId = commentId;
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/getComment";
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        params.put("comment_id", "" + mCommentId);
    }

    @Override
    public void onResult(JsonObject jsonObject) {
        // result is looked up first because comment sits inside it, not at the top level.
        JsonObject result = GsonUtils.getJsonObject(jsonObject, "result");
        JsonObject comment = GsonUtils.getJsonObject(result, "comment");
    }
}
