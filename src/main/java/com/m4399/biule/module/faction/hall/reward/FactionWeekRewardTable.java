/*
 * Schema for the local table that records the week in which a user took a reward, with integer
 * user_id and week columns. The table name and the column list are supplied to the base
 * TableSchema.
 */
package com.m4399.biule.module.faction.hall.reward;

import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.TableSchema;

/**
 * 周奖励部分的表
 * <p>
 */
public class FactionWeekRewardTable extends TableSchema {

    public static final String TABLE_NAME = "faction_week_reward";
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_WEEK = "week";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public void create(SQLiteDatabase db) {
        super.create(db);
    }

    @Override
    protected void appendColumns(StringBuilder sql) {
        sql.append(COLUMN_USER_ID).append(" INTEGER,")
                .append(COLUMN_WEEK).append(" INTEGER");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading from versions 1 to 4 creates the table; those cases fall through into the
        // empty default. Any other old version leaves the database unchanged.
        switch (oldVersion) {
            case 1:
            case 2:
            case 3:
            case 4:
                create(db);

            default:
        }
    }
}
