/*
 * Report request aimed at a comment: the reason, as a numeric code or as text, goes to the base
 * report, and the comment id is added to the base parameters under the joke_id key.
 */
package com.m4399.biule.module.joke.comment;

import com.m4399.biule.module.joke.report.ReportApi;

import java.util.Map;

public class CommentReportApi extends ReportApi {
    private int mCommentId;

    public CommentReportApi(int commentId, int reason) {
        super(reason);
        mCommentId = commentId;
    }

    public CommentReportApi(int commentId, String reason) {
        super(reason);
        mCommentId = commentId;
    }

    @Override
    public void onPrepareParams(Map<String, String> params) {
        super.onPrepareParams(params);
        params.put("joke_id", "" + mCommentId);
    }
}
