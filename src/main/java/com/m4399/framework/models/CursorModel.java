/*
 * Base for models filled from a database Cursor row, giving subclasses column lookups by name;
 * parseCursor does nothing until overridden.
 */
package com.m4399.framework.models;

import android.database.Cursor;

/**
 * 可通过{@link Cursor}获取数据的Model类
 *
 */

public abstract class CursorModel {

    public abstract boolean isEmpty();

    public abstract void clear();

    /**
     * 从{@link Cursor}解析数据
     *
     * @param cursor 数据
     */
    public void parseCursor(Cursor cursor) {
    }

    /**
     * Each getter reads the cursor's current row, and getColumnIndexOrThrow throws
     * IllegalArgumentException when the column name is absent.
     */
    public String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
    }

    public int getInt(Cursor cursor, String columnName) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
    }

    public long getLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
    }

    /**
     * Only a stored 1 counts as true; 0, 2 or -1 all give false.
     */
    public boolean getBoolean(Cursor cursor, String columnName) {
        return Integer.valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(columnName))) == 1;
    }

}
