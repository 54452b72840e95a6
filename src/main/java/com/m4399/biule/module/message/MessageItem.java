/*
 * Adapts a MessageInfo to one notification row. Sender, time, links and target URL are forwarded
 * from the wrapped info, while the row keeps its own title and analytics values. The getters read
 * through info on each call, so info and its nested user and links must be present before the row
 * is bound.
 */
package com.m4399.biule.module.message;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.time.TimeRange;
import com.m4399.biule.module.user.UserSummary;
import com.m4399.biule.module.user.verify.VerifiedInfo;

/**
 * 通知列表项
 */
public class MessageItem extends SceneModel {
    /**
     * The wrapped data; every forwarded getter dereferences it and its nested objects without
     * checks.
     */
    private MessageInfo info;
    private String title;
    /**
     * Analytics event id that MessageItemPresenter sends on an avatar tap, but only when the value
     * is not blank.
     */
    private String extra;
    private String eventId;
    private String eventParameterId;
    private String avatarEventValue;

    public MessageItem(MessageInfo info) {
        this.info = info;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserId() {
        return info.getUser().getUserId();
    }

    public UserSummary getUser() {
        return info.getUser();
    }

    public TimeRange getTime() {
        return info.getTime();
    }

    public String getContentText() {
        return info.getContent().getText();
    }

    /**
     * Returns the subject link's URL, not its text; MessageItemPresenter shows this value as the
     * content line and sends it as the analytics value.
     */
    public String getSubjectText() {
        return info.getSubject().getUrl();
    }

    /**
     * Returns the subject link's text, which the presenter passes to the view as a drawable name.
     */
    public String getSubjectKey() {
        return info.getSubject().getText();
    }

    public VerifiedInfo getVerify() {
        return info.getUser().getVerify();
    }

    @Override
    public String getTargetUrl() {
        return info.getTargetUrl();
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Analytics event sent with the subject text when the row is tapped.
     */
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventParameterId() {
        return eventParameterId;
    }

    public void setEventParameterId(String eventParameterId) {
        this.eventParameterId = eventParameterId;
    }

    /**
     * Value of the "feature" parameter sent when the avatar or nickname is tapped.
     */
    public String getAvatarEventValue() {
        return avatarEventValue;
    }

    public void setAvatarEventValue(String avatarEventValue) {
        this.avatarEventValue = avatarEventValue;
    }
}
