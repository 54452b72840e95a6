package com.m4399.biule.module.base.pager;

/**
 * Posted when the page with this id has refreshed its content.
 */
public class PageIdEvent {
    private String mPageId;

    public PageIdEvent(String pageId) {
        mPageId = pageId;
    }

    public String getPageId() {
        return mPageId;
    }
}
