/*
 * Fetches one page of comments for a joke and turns each JSON item into CommentData. Before the
 * items are handled, the response's server time and the combined comment and reply count are
 * stored, and parsing passes that time to every item. hasMore turns on once any parsed comment has
 * more than five likes.
 */
package com.m4399.biule.module.joke.comment;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

public class CommentListRequest extends ListRequest {
    private int jokeId;
    private long time;

    private int commentCount;

    private boolean hasMore;

    /**
     * Path is fixed to list/getcomments; the one-argument constructor asks for page 1.
     */
    public CommentListRequest(int jokeId, int page) {
        super(page);
        setPath("list/getcomments");
        this.jokeId = jokeId;
    }
    public CommentListRequest(int jokeId) {
        this(jokeId, 1);
    }
    @Override
    public void fillParams(Map<String, String> pairs) {
        super.fillParams(pairs);
        // joke_id is added on top of whatever the base class puts in.
        pairs.put("joke_id", jokeId + "");
    }

    @Override
    public void onResultReceived(JsonObject result) {
        // Time and count are read before delegating, so any parseItem call made during
        // super.onResultReceived already sees this response's time.
        time = JsonUtils.getLong(result, "time");
        // The total sums both fields, e.g. 10 comments and 4 replies give 14.
        commentCount = JsonUtils.getInt(result, "joke_comments") + JsonUtils.getInt(result, "joke_replys");
        super.onResultReceived(result);
    }

    @Override
    public AdapterItem parseItem(JsonObject adapterJson) {
        CommentData commentData = CommentData.parse(adapterJson, time);
        // Once true, hasMore is never reset by this class; like counts 3 then 6 set it on the
        // second item.
        if (!hasMore && commentData.getLikeCount() > 5) {
            hasMore = true;
        }
        return commentData;
    }

    protected void setTime(long t) {
        time = t;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    protected int getEmptyTipRes() {
        return R.string.comment_empty_tip;
    }
}
