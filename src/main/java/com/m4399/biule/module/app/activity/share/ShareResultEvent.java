/*
 * An event that reports the outcome of a share: whether it succeeded and whether a link came with
 * it. SharePresenter posts it on the main bus after a share whose content has no point URL, and
 * there it is built with success true and hasLink false.
 */
package com.m4399.biule.module.app.activity.share;

import com.m4399.biule.app.BaseEvent;

public class ShareResultEvent extends BaseEvent {
    private boolean success;
    private boolean hasLink;

    public ShareResultEvent(boolean success, boolean hasLink) {
        this.success = success;
        this.hasLink = hasLink;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean hasLink() {
        return hasLink;
    }

    public void setHasLink(boolean hasLink) {
        this.hasLink = hasLink;
    }
}
