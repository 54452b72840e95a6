/*
 * Reads the search history table into HistoryItems for display, newest first.
 */
package com.m4399.biule.module.app.search.history;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.m4399.biule.database.SqlQuery;
import com.m4399.biule.util.CursorHelper;

public class HistoryQuery extends SqlQuery {
    @Override
    protected Object readItem(Cursor cursor) {
        return parseItem(cursor);
    }

    @Override
    protected Cursor queryCursor(SQLiteDatabase database) {
        // Sorted by time descending with a limit of 5, so only the five most recent keywords come
        // back; with fewer rows, all are returned.
        return database.query(SearchHistoryTable.TABLE_NAME,
                new String[]{BaseColumns._ID, SearchHistoryTable.COLUMN_KEYWORD},
                null, null, null, null, SearchHistoryTable.COLUMN_TIME + " DESC", "5");
    }

    protected HistoryItem parseItem(Cursor cursor) {
        // The row id becomes the item's model id, which turns on its delete button.
        int id = CursorHelper.getInt(cursor, BaseColumns._ID);
        String keyword = CursorHelper.getString(cursor, SearchHistoryTable.COLUMN_KEYWORD);
        return new HistoryItem(id, keyword);
    }
}
