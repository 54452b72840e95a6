/*
 * Defines the search history schema with a text keyword column and an integer time column, and
 * creates the table on upgrade from a database version below 6.
 */
package com.m4399.biule.module.app.search.history;

import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.TableSchema;

/**
 * 搜索历史数据表。
 */
public class SearchHistoryTable extends TableSchema {
    public static final String TABLE_NAME = "search_history";

    /**
     * 搜索关键字。
     */
    public static final String COLUMN_KEYWORD = "keyword";

    /**
     * 搜索时间。
     */
    public static final String COLUMN_TIME = "time";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected void appendColumns(StringBuilder builder) {
        // Commas separate the columns, with none after the last one.
        builder.append(COLUMN_KEYWORD).append(" TEXT,")
                .append(COLUMN_TIME).append(" INTEGER");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 版本 6 之前的数据库没有此表
        if (oldVersion < 6) {
            create(db);
        }
    }
}
