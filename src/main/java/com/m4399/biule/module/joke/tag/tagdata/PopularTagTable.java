/*
 * Schema for the cached popular-tag table, with tag id, icon, name and subscriber count columns;
 * appendColumns supplies these columns for the base class to build the table.
 */
package com.m4399.biule.module.joke.tag.tagdata;

import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.TableSchema;

public class PopularTagTable extends TableSchema {

    public static final String TABLE_NAME = "joke_tag_popular";

    public static final String COLUMN_TAG_ID = "tag_id";
    public static final String COLUMN_TAG_NAME = "tag_name";
    public static final String COLUMN_TAG_ICON = "tag_icon";
    public static final String COLUMN_SUBSCRIBE_COUNT = "subscribe_count";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected void appendColumns(StringBuilder builder) {
        builder.append(COLUMN_TAG_ID).append(" INTEGER,")
                .append(COLUMN_TAG_ICON).append(" INTEGER,")
                .append(COLUMN_TAG_NAME).append(" TEXT,")
                .append(COLUMN_SUBSCRIBE_COUNT).append(" INTEGER");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading from version 1 or 2 creates the table, and every other old version leaves it
        // untouched; the fall-through into default only reaches its break.
        switch (oldVersion) {
            case 1:
            case 2:
                create(db);
            default:
                break;
        }
    }
}
