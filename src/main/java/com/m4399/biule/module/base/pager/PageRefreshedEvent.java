/*
 * Event that carries the id of a page that has been refreshed, built on the app's BaseEvent.
 */
package com.m4399.biule.module.base.pager;

import com.m4399.biule.app.BaseEvent;

public class PageRefreshedEvent extends BaseEvent {
    /**
     * Set by the constructor and may be replaced later through setPageId; null is stored as given.
     */
    private String mPageId;

    public PageRefreshedEvent(String pageId) {
        mPageId = pageId;
    }

    public String getPageId() {
        return mPageId;
    }

    public void setPageId(String pageId) {
        mPageId = pageId;
    }
}
