/*
 * Holds the type strings read from query parameters, the tab indexes, and an intent extra key;
 * TAB_TAG to TAB_EMOTION_PACK follow the order in which SearchFragment adds its tabs.
 */
package com.m4399.biule.module.app.search;

public final class SearchConstants {

    public static final String SEARCH_TYPE_TAG = "tag";
    public static final String SEARCH_TYPE_USER = "user";
    public static final int TAB_TAG = 0;
    public static final int TAB_USER = 1;
    public static final int TAB_EMOTION_PACK = 2;
    public static final int TAB_OTHER = 3;
    public static final String EXTRA_SEARCH_TYPE = "com.m4399.biule.extra.SEARCH_TYPE";

    private SearchConstants() {
    }
}
