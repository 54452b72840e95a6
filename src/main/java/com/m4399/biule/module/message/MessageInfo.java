/*
 * Holds the shared data of one notification: the sender, the time span, the subject and content
 * links, and the target URL. fromJson fills only the sender and the time, so the links and the URL
 * stay null unless they are set afterwards through the setters.
 */
package com.m4399.biule.module.message;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.time.TimeRange;
import com.m4399.biule.module.user.UserSummary;
import com.m4399.biule.util.JsonUtils;

/**
 * 通知：基本信息
 */
public class MessageInfo {
    private UserSummary user;
    private TimeRange time;
    /**
     * MessageItem exposes this link's URL and its text through two separate getters.
     */
    private MessageLink subject;
    private MessageLink content;
    private String targetUrl;

    public UserSummary getUser() {
        return user;
    }

    public void setUser(UserSummary user) {
        this.user = user;
    }

    public TimeRange getTime() {
        return time;
    }

    public void setTime(TimeRange time) {
        this.time = time;
    }

    public MessageLink getSubject() {
        return subject;
    }

    public void setSubject(MessageLink subject) {
        this.subject = subject;
    }

    public MessageLink getContent() {
        return content;
    }

    public void setContent(MessageLink content) {
        this.content = content;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * currentTime is passed in rather than read here, so entries parsed with the same value share
     * one reference point for their relative time. The sender is read from the same top-level
     * object as message_time.
     */
    public static MessageInfo fromJson(JsonObject json, long currentTime) {
        MessageInfo messageInfo = new MessageInfo();

        UserSummary user = UserSummary.fromJson(json);
        messageInfo.setUser(user);

        long timestamp = JsonUtils.getLong(json, "message_time");
        TimeRange timeRange = TimeRange.of(timestamp, currentTime);
        messageInfo.setTime(timeRange);

        return messageInfo;
    }
}
