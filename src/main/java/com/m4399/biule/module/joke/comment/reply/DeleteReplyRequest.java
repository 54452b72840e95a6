/*
 * Describes a POST to the reply-delete endpoint whose only parameter is the reply id given at
 * construction.
 */
package com.m4399.biule.module.joke.comment.reply;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * 删除回复的请求类
 */
public class DeleteReplyRequest extends JsonApi {

    private int replyId;

    public DeleteReplyRequest(int replyId) {
        this.replyId = replyId;
    }

    @Override
    public String getPath() {
        return "joke/delreply";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("reply_id", replyId + "");
    }
}
