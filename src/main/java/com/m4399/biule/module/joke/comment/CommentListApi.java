/*
 * Paged request for the comments of one joke, starting at page 1 by default. onResult first
 * records the server time and the total comment count from result, then lets ListApi handle the
 * list. Each item is built by CommentModel.from with that time, so comment times read relative to
 * the server clock. getCount exposes the total.
 */
package com.m4399.biule.module.joke.comment;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.BaseModel;
import com.m4399.biule.network.ListApi;
import com.m4399.biule.util.GsonUtils;

import java.util.Map;

/**
 * 某个段子的评论
 */
public class CommentListApi<T extends BaseModel> extends ListApi<T> {
    private int mJokeId;
    private long mTime;
    private int mCount;

    public CommentListApi(int jokeId) {
        this(jokeId, 1);
    }

    public CommentListApi(int jokeId, int page) {
        super(page);
        mJokeId = jokeId;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        super.onPrepareParams(params);
        params.put("joke_id", "" + mJokeId);
    }

    @Override
    public void onResult(JsonObject jsonObject) {
        // Assigned before super.onResult so that any getItem calls it makes already see this
        // response's time.
        JsonObject result = GsonUtils.getJsonObject(jsonObject, "result");
        mTime = GsonUtils.getLong(result, "time");
        mCount = GsonUtils.getInt(result, "joke_comments");

        super.onResult(jsonObject);
    }

    @Override
    protected int getEmptyId() {
        return R.string.comment_empty_tip;
    }

    @Override
    public T getItem(JsonObject jsonObject) {
        // Unchecked cast: items only match the list type when T is CommentModel or a supertype of
        // it.
        return (T) CommentModel.from(jsonObject, mTime);
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/getComments";
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    public int getCount() {
        return mCount;
    }
}
