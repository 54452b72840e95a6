package com.m4399.biule.module.joke.comment.publish;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.GsonUtils;

import java.util.Map;

/**
 * Api Request to publish a new comment.
 */
public class CommentSaveApi extends JsonApi {
    /**
     * Request to add a comment to a joke. The new comment's id is read back from the response.
     */
    private int mJokeId;
    private String mContent;

    private int mCommentId;

    /**
     * Constructor to create a new api to save a new comment
     * @param jokeId the id of the joke
     * @param content the content of the comment
     */
    public CommentSaveApi(int jokeId, String content) {
        mJokeId = jokeId;
        mContent = content;
    }

    @Override
    public int getRequestMethod() {
        return 2;
    }

    @Override
    public String getRequestUrl() {
        return "/User/User/addComment";
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        // The content is sent as given. Callers trim and length-check it first.
        params.put("joke_id", "" + mJokeId);
        params.put("comment_content", mContent);
    }

    @Override
    public void onResult(JsonObject response) {
        JsonObject result = GsonUtils.getJsonObject(response, "result");
        // Reads result.comment_id. If it is missing, getCommentId returns -1.
        mCommentId = GsonUtils.getInt(result, "comment_id", -1);
    }

    /**
     * Get the id of the new saved comment.
     * @return id of the new saved comment
     */
    public int getCommentId() {
        return mCommentId;
    }
}
