/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.fundamental.model;

/**
 * A group of smileys for the chat input: icons, the text each stands for and its name, laid out
 * in pages of columns x rows.
 */
public class YWIMSmiley {

    private final int[] mIcons;
    private final String[] mValues;
    private final String[] mNames;
    private final int mColumns;
    private final int mRows;

    public YWIMSmiley(int[] icons, String[] values, String[] names, int columns, int rows) {
        if (icons.length != values.length || icons.length != names.length) {
            throw new IllegalArgumentException("icons, values and names differ in length");
        }
        mIcons = icons;
        mValues = values;
        mNames = names;
        mColumns = columns;
        mRows = rows;
    }
}
