/*
 * Plain event object carrying the id of a page that was selected again; unlike the refresh event
 * it does not extend BaseEvent.
 */
package com.m4399.biule.module.base.pager;

public class PageReselectedEvent {
    /**
     * Mutable after construction through setPageId, so a receiver reading it sees the latest value
     * set.
     */
    private String mPageId;

    public PageReselectedEvent(String pageId) {
        mPageId = pageId;
    }

    public void setPageId(String pageId) {
        mPageId = pageId;
    }

    public String getPageId() {
        return mPageId;
    }
}
