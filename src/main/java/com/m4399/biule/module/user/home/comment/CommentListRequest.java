/*
 * Paged request for one user's comments at path "my/getcomments". It adds "user_id" to the base
 * paging parameters and turns each list element into a CommentItem, passing getServerTime() so
 * that comment times are formatted relative to it.
 */
package com.m4399.biule.module.user.home.comment;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.PagedRequest;

import java.util.Map;

public class CommentListRequest extends PagedRequest<CommentItem> {
    private int userId;

    public CommentListRequest(int userId, int pageSize) {
        super(pageSize);
        setPath("my/getcomments");
        this.userId = userId;
    }

    @Override
    public void fillParams(Map params) {
        // The id is sent as a string, and it is put before the base parameters, so a base value
        // under the same key would replace it.
        params.put("user_id", userId + "");
        super.fillParams(params);
    }

    @Override
    public CommentItem parseItem(JsonObject jsonObject) {
        return CommentItem.fromJson(jsonObject, getServerTime());
    }
}
