/*
 * Loads one joke's page and flattens it into a single list. The joke comes first. When a comment
 * id was requested and the response holds that comment, a "current comment" heading and that
 * comment follow. Then comes an "all comments" heading carrying the joke's comment count, and
 * finally the paged comments parsed by resolveList. The server time read in onResult is stored and
 * reused by getItem, so the current comment and the listed comments are built against the same
 * time.
 */
package com.m4399.biule.module.joke.detail;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.BaseModel;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.StringModel;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.comment.CommentModel;
import com.m4399.biule.network.ListApi;
import com.m4399.biule.util.GsonUtils;

import java.util.Map;

public class JokeDetailApi extends ListApi<BaseModel> {
    /**
     * -1 means no particular comment; hasCurrentComment tests against it, and onPrepareParams
     * sends comment_id only when it differs.
     */
    private int mCommentId = -1;
    private int mJokeId;
    private int mCommentCount;
    private long mNow;

    public JokeDetailApi(int jokeId, int commentId) {
        mJokeId = jokeId;
        mCommentId = commentId;
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/getJokePage";
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        params.put("joke_id", "" + mJokeId);
        if (hasCurrentComment()) {
            params.put("comment_id", "" + mCommentId);
        }
    }

    public boolean hasCurrentComment() {
        return mCommentId != -1;
    }

    @Override
    public void onResult(JsonObject result) {
        JsonObject response = GsonUtils.getJsonObject(result, "result");
        mNow = GsonUtils.getLong(response, "time");
        // 笑话数据
        JsonObject joke = GsonUtils.getJsonObject(response, "joke");
        // 回复数据
        JsonObject comment = GsonUtils.getJsonObject(response, "comment");
        JokeModel jokeModel = JokeModel.from(joke);
        // If the joke cannot be built, nothing is added and resolveList is not run, so the list
        // stays empty.
        if (jokeModel == null) {
            return;
        }
        // 添加笑话到列表
        addItem(jokeModel);

        // 回复
        if (hasCurrentComment() && !GsonUtils.isEmpty(comment)) {
            // 添加当前回复
            CommentModel commentModel = CommentModel.from(comment, mNow);
            String title = Biule.getStringResource(R.string.current_comment);
            addItem(new StringModel(title));
            addItem(commentModel);
        }
        // 添加标题
        mCommentCount = jokeModel.getCommentCount();
        String title = Biule.getStringResource(R.string.all_comments, mCommentCount);
        StringModel allComment = new StringModel(title);
        addItem(allComment);

        // 解析列表数据
        resolveList(response);
    }

    @Override
    public BaseModel getItem(JsonObject object) {
        return CommentModel.from(object, mNow);
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    @Override
    protected int getEmptyId() {
        return R.string.comment_empty_tip;
    }
}
