/*
 * Holds the tab index constants 0, 1 and 2, each one more than the last; the private constructor
 * blocks instances.
 */
package com.m4399.biule.module.app.collection;

public final class CollectionTab {
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = TAB_FIRST + 1;
    public static final int TAB_THIRD = TAB_SECOND + 1;

    private CollectionTab() {
    }
}
