/*
 * Declares the joke_funny table, which holds one row per funny vote: the joke id and an integer
 * flag that JokeFunnyCache writes as 1 or 0.
 */
package com.m4399.biule.module.app.main.index;

import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.TableSchema;

public class FunnyTable extends TableSchema {
    public static final String TABLE_NAME = "joke_funny";

    public static final String COLUMN_JOKE_ID = "joke_id";
    public static final String COLUMN_FUNNY = "funny";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected void appendColumns(StringBuilder builder) {
        builder.append(COLUMN_JOKE_ID).append(" INTEGER, ")
                .append(COLUMN_FUNNY).append(" INTEGER");
    }

    /**
     * An empty body means that raising the database version never alters or recreates this table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
