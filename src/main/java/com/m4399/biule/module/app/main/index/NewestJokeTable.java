/*
 * Declares the joke_newest cache table, with a joke id and the joke's JSON text.
 * InsertNewestJokesTask writes it and NewestJokeLoader reads it.
 */
package com.m4399.biule.module.app.main.index;

import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.TableSchema;

public class NewestJokeTable extends TableSchema {
    public static final String TABLE_NAME = "joke_newest";

    public static final String COLUMN_JOKE_ID = "joke_id";
    public static final String COLUMN_JOKE_JSON = "joke_json";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected void appendColumns(StringBuilder builder) {
        builder.append(COLUMN_JOKE_ID).append(" INTEGER,")
                .append(COLUMN_JOKE_JSON).append(" TEXT");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Old versions 1, 2 and 3 all fall through to create. Upgrading from any other version
        // leaves the table as it is.
        switch (oldVersion) {
            case 1:
            case 2:
            case 3:
                create(database);
        }
    }
}
