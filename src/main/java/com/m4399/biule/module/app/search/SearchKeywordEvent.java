/*
 * Carries a keyword over the main bus when a search runs, when the visible tab changes, or when a
 * history entry is picked; the no-argument form holds an empty string rather than null.
 */
package com.m4399.biule.module.app.search;

import com.m4399.biule.app.BaseEvent;
import com.m4399.biule.util.StringUtils;

public class SearchKeywordEvent extends BaseEvent {
    private String keyword;

    public SearchKeywordEvent() {
        this.keyword = "";
    }

    public SearchKeywordEvent(String keyword) {
        this.keyword = keyword;
    }

    public boolean hasKeyword() {
        return StringUtils.isEmpty(keyword);
    }

    public String getKeyword() {
        return keyword;
    }
}
