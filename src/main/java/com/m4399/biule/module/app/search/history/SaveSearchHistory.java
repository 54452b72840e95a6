/*
 * Records a searched keyword in the history table without adding a second row for a stored
 * keyword. If a row with the same keyword exists, only its time is refreshed. Otherwise the base
 * insert adds a row built by fillValues.
 */
package com.m4399.biule.module.app.search.history;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.m4399.biule.database.SqlInsert;
import com.m4399.biule.util.CursorHelper;

public class SaveSearchHistory extends SqlInsert {
    private String keyword;

    public SaveSearchHistory(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String getTableName() {
        return SearchHistoryTable.TABLE_NAME;
    }

    @Override
    public void execute(SQLiteDatabase database) {
        // Matches the keyword exactly; if several rows match, only the first is updated.
        Cursor cursor = database.query(SearchHistoryTable.TABLE_NAME,
                new String[]{BaseColumns._ID}, SearchHistoryTable.COLUMN_KEYWORD + "=?",
                new String[]{keyword}, null, null, null);
        if (cursor.moveToFirst()) {
            int id = CursorHelper.getInt(cursor, BaseColumns._ID);

            ContentValues contentValues = new ContentValues(1);
            contentValues.put(SearchHistoryTable.COLUMN_TIME, System.currentTimeMillis());
            // The newer time moves this keyword to the top of HistoryQuery's newest-first list.
            database.update(SearchHistoryTable.TABLE_NAME, contentValues, "_id=?", new String[]{id + ""});
            cursor.close();
        } else {
            cursor.close();
            super.execute(database);
        }
    }

    @Override
    public void fillValues(ContentValues values) {
        values.put(SearchHistoryTable.COLUMN_KEYWORD, keyword);
        // Both this insert and the update above store the current time in milliseconds.
        values.put(SearchHistoryTable.COLUMN_TIME, System.currentTimeMillis());
    }
}
