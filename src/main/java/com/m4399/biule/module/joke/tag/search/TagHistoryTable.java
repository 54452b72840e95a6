/*
 * Defines the joke tag history table's name, columns and creation schema, and migrates the table
 * on database upgrade.
 */
package com.m4399.biule.module.joke.tag.search;

import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.TableSchema;

public class TagHistoryTable extends TableSchema {
    public static final String TABLE_NAME = "joke_tag_history";

    public static final String COLUMN_TAG_ID = "tag_id";
    public static final String COLUMN_TAG_NAME = "tag_name";
    public static final String COLUMN_TAG_ICON = "tag_icon";
    public static final String COLUMN_CREATED_TIME = "created_time";


    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected void appendColumns(StringBuilder builder) {
        builder.append(COLUMN_TAG_ID).append(" INTEGER, ")
                .append(COLUMN_TAG_ICON).append(" INTEGER DEFAULT 0, ")
                .append(COLUMN_TAG_NAME).append(" TEXT, ")
                .append(COLUMN_CREATED_TIME).append(" INTEGER ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Old versions 1 and 2 get the table created from scratch, and version 3 only gets the
        // icon column added. Any other version is left untouched.
        switch (oldVersion) {
            case 1:
            case 2:
                create(db);
                break;
            case 3:
                addTagIconColumn(db);
                break;
        }
    }

    private void addTagIconColumn(SQLiteDatabase db) {
        // Existing rows receive 0 in the new column, matching the default used when the table is
        // created.
        db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_TAG_ICON + " INTEGER DEFAULT 0;");
    }
}
