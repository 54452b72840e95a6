/*
 * Requests the current user's notice counts and exposes them as a NoticeSummary. getNotice returns
 * a new summary with zero counts when no result has been received.
 */
package com.m4399.biule.module.message;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;

/**
 * 获取通知数
 */
public class NoticeRequest extends JsonApi {
    private NoticeSummary notice;

    public NoticeRequest() {
        setPath("user/getmynotice");
    }

    @Override
    public void onResultReceived(JsonObject response) {
        notice = NoticeSummary.fromJson(response);
    }

    public NoticeSummary getNotice() {
        return notice == null ? new NoticeSummary() : notice;
    }
}
