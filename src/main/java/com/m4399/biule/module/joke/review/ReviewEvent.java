package com.m4399.biule.module.joke.review;

import com.m4399.biule.app.BaseEvent;

/**
 * Posted on the main bus to switch the review screen to another page: "enroll", "review" or
 * "enter". ReviewActivity handles it.
 */
public class ReviewEvent extends BaseEvent {
    private String page;

    public static ReviewEvent create() {
        return new ReviewEvent();
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
