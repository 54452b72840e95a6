/*
 * Schema of the cached tips table: two TEXT columns holding a tip's text and its url.
 */
package com.m4399.biule.module.faction.hall;

import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.TableSchema;

public class TipsTable extends TableSchema {
    public static final String TABLE_NAME = "faction_hall_tips";
    public static final String COLUMN_TIP = "tip";
    public static final String COLUMN_URL = "url";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    protected void appendColumns(StringBuilder builder) {
        builder.append(COLUMN_TIP).append(" TEXT, ").append(COLUMN_URL).append(" TEXT");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Old versions 1 to 4 fall through to create the table and then reach the default break;
        // any other old version leaves the schema untouched.
        switch (oldVersion) {
            case 1:
            case 2:
            case 3:
            case 4:
                create(db);
            default:
                break;
        }
    }
}
