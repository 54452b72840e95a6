/*
 * Schema for the joke_post draft table, with five columns and tags stored as JSON text, plus an
 * upgrade step that adds the tags column.
 */
package com.m4399.biule.module.joke.post;

import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.TableSchema;

public class JokePostTable extends TableSchema {
    public static final String TABLE_NAME = "joke_post";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_TEXT = "joke_text";
    public static final String COLUMN_PHOTO_URI = "joke_photo_uri";
    public static final String COLUMN_PHOTO_PATH = "joke_photo_filepath";
    public static final String COLUMN_TAGS = "joke_tags";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected void appendColumns(StringBuilder builder) {
        // Column order here is user id, text, tags, uri, path; the draft queries select columns by
        // name, so this order does not affect them.
        builder.append(COLUMN_USER_ID).append(" INTEGER, ")
                .append(COLUMN_TEXT).append(" TEXT, ")
                .append(COLUMN_TAGS).append(" TEXT, ")
                .append(COLUMN_PHOTO_URI).append(" TEXT, ")
                .append(COLUMN_PHOTO_PATH).append(" TEXT ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade from version 2 adds the tags column; every other old version leaves the
        // table as it is.
        switch (oldVersion) {
            case 2:
                addTagsColumn(db);
                break;
            default:
                break;
        }
    }

    public void addTagsColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + TABLE_NAME + " ADD " + COLUMN_TAGS + " TEXT");
    }
}
