/*
 * Pages through the replies of one comment with a POST request, turning each JSON entry into a
 * Reply through Reply.fromJson.
 */
package com.m4399.biule.module.joke.comment.reply;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.network.ListRequest;

import java.util.Map;

/**
 * 回复列表请求接口
 */
public class ReplyListRequest extends ListRequest {
    private int commentId;

    public ReplyListRequest(int commentId) {
        // Without a page index, page 1 is requested.
        this(commentId, 1);
    }

    public ReplyListRequest(int commentId, int pageIndex) {
        super(pageIndex);
        this.commentId = commentId;
    }

    @Override
    public String getPath() {
        return "list/getreplies";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        // Keeps the paging parameters from ListRequest and adds the comment id.
        super.fillParams(params);
        params.put("comment_id", commentId + "");
    }

    public Reply parseReply(JsonObject jsonObject) {
        return Reply.fromJson(jsonObject);
    }

    @Override
    public AdapterItem parseItem(JsonObject jsonObject) {
        return parseReply(jsonObject);
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }
}
