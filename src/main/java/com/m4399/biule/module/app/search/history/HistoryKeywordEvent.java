/*
 * Carries a picked history keyword to SearchPresenter, which puts it in the search box and
 * refreshes its saved time.
 */
package com.m4399.biule.module.app.search.history;

import com.m4399.biule.app.BaseEvent;

public class HistoryKeywordEvent extends BaseEvent {
    private String keyword;

    public HistoryKeywordEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
