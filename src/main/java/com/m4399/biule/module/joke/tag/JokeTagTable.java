/*
 * Defines the SQLite table that stores tags per user, with name, icon, type, subscriber count,
 * subscription state and order columns. The base TableSchema turns getTableName and appendColumns
 * into the table definition. onUpgrade creates the table when the database comes from an old
 * version 1, 2 or 3. The column constants are public so other code can name the columns in
 * queries.
 */
package com.m4399.biule.module.joke.tag;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.m4399.biule.database.TableSchema;

public class JokeTagTable extends TableSchema {
    public static final String TABLE_NAME = "joke_tag";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_TAG_ID = "tag_id";
    public static final String COLUMN_TAG_NAME = "tag_name";
    public static final String COLUMN_TAG_ICON = "tag_icon";
    public static final String COLUMN_TAG_TYPE = "tag_type";
    public static final String COLUMN_SUBSCRIBE_COUNT = "subscribe_count";
    public static final String COLUMN_SUBSCRIBE_STATUS = "subscribe_status";
    public static final String COLUMN_TAG_ORDER = "tag_order";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public void create(SQLiteDatabase db) {
        super.create(db);
    }

    @Override
    protected void appendColumns(StringBuilder builder) {
        // The last column ends without a comma, so it must stay last or the column list breaks;
        // keep this order in step with the insert statement below.
        builder.append(COLUMN_USER_ID).append(" INTEGER, ")
                .append(COLUMN_TAG_ID).append(" INTEGER, ")
                .append(COLUMN_TAG_ICON).append(" INTEGER, ")
                .append(COLUMN_TAG_TYPE).append(" INTEGER, ")
                .append(COLUMN_TAG_NAME).append(" TEXT, ")
                .append(COLUMN_SUBSCRIBE_COUNT).append(" INTEGER, ")
                .append(COLUMN_SUBSCRIBE_STATUS).append(" INTEGER, ")
                .append(COLUMN_TAG_ORDER).append(" INTEGER ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Cases 1 to 3 fall through to one create call. Any other old version, including later
        // ones, leaves the table untouched.
        switch (oldVersion) {
            case 1:
            case 2:
            case 3:
                create(db);
                break;
        }
    }

    @NonNull
    private static String buildInsertSql() {
        // Builds a parameterised insert of all eight columns; the eight placeholders bind in the
        // same order as the column names listed here.
        return new StringBuilder("INSERT INTO ")
                .append(TABLE_NAME)
                .append("(")
                .append(COLUMN_USER_ID).append(",")
                .append(COLUMN_TAG_ID).append(",")
                .append(COLUMN_TAG_ICON).append(",")
                .append(COLUMN_TAG_TYPE).append(",")
                .append(COLUMN_TAG_NAME).append(",")
                .append(COLUMN_SUBSCRIBE_COUNT).append(",")
                .append(COLUMN_SUBSCRIBE_STATUS).append(",")
                .append(COLUMN_TAG_ORDER).append(") VALUES(?, ?, ?, ?, ?, ?, ?, ?)")
                .toString();
    }
}
