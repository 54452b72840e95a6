/*
 * Records a selected tag in the local tag history table, keeping one row per tag id. execute looks
 * up the id first. It then either inserts a new row through the inherited insert, or updates only
 * the created time of the existing row. Reselecting a tag therefore moves its time forward without
 * adding a duplicate.
 */
package com.m4399.biule.module.joke.tag.search;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.m4399.biule.database.SqlInsert;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.util.CursorHelper;

public class TagHistoryRecord extends SqlInsert {
    private TagCellModel tag;

    public TagHistoryRecord(TagCellModel tag) {
        this.tag = tag;
    }

    @Override
    public String getTableName() {
        return TagHistoryTable.TABLE_NAME;
    }

    @Override
    public void execute(SQLiteDatabase database) {
        Cursor cursor = database.query(TagHistoryTable.TABLE_NAME,
                new String[]{BaseColumns._ID, TagHistoryTable.COLUMN_TAG_ID},
                String.format("%s=?", TagHistoryTable.COLUMN_TAG_ID), new String[]{"" + tag.getTagId()},
                null, null, null);

        // The cursor is closed before the insert runs. The update branch closes it only after
        // reading the row id.
        if (!cursor.moveToFirst()) {    // If not exists, insert new item, else update created time only
            cursor.close();
            super.execute(database);
        } else {    // Update created at
            final int id = CursorHelper.getInt(cursor, BaseColumns._ID);
            final ContentValues values = new ContentValues(1);
            // The name and icon of an existing row stay as first stored; only the time changes.
            values.put(TagHistoryTable.COLUMN_CREATED_TIME, System.currentTimeMillis());
            database.update(TagHistoryTable.TABLE_NAME, values, String.format("%s=?", BaseColumns._ID),
                    new String[]{"" + id});
            cursor.close();
        }
    }

    @Override
    public void fillValues(ContentValues values) {
        // These values are used only for a new row; an existing tag never reaches here.
        values.put(TagHistoryTable.COLUMN_TAG_ID, tag.getTagId());
        values.put(TagHistoryTable.COLUMN_TAG_NAME, tag.getTagName());
        values.put(TagHistoryTable.COLUMN_TAG_ICON, tag.getTagIcon());
        values.put(TagHistoryTable.COLUMN_CREATED_TIME, System.currentTimeMillis());
    }
}
