/*
 * Holds a page path posted by JsBridge.page; WebFragment turns it into an API URL and loads it.
 */
package com.m4399.biule.module.base.web;

import com.m4399.biule.app.BaseEvent;

public class PageEvent extends BaseEvent {
    private String page;

    public PageEvent(String page) {
        this.page = page;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
