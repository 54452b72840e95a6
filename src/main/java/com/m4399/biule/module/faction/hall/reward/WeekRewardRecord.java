/*
 * Stores the week in which a user took a reward, replacing any earlier rows for that user, so each
 * execute leaves exactly one row for them.
 */
package com.m4399.biule.module.faction.hall.reward;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.SqlInsert;

/**
 * 记录奖励信息
 * <p>
 */
public class WeekRewardRecord extends SqlInsert {
    private int userId;
    private long week;

    public WeekRewardRecord(int userId, long week) {
        this.userId = userId;
        this.week = week;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // Deleting first means a later WeekRewardQuery finds only the most recent week written
        // here. For example, recording week 12 after week 11 makes a query for week 11 return
        // false.
        db.delete(FactionWeekRewardTable.TABLE_NAME, FactionWeekRewardTable.COLUMN_USER_ID + "=?",
                new String[]{"" + userId});

        ContentValues values = new ContentValues();
        fillValues(values);
        db.insert(getTableName(), null, values);
    }

    @Override
    public String getTableName() {
        return FactionWeekRewardTable.TABLE_NAME;
    }

    @Override
    public void fillValues(ContentValues values) {
        values.put(FactionWeekRewardTable.COLUMN_USER_ID, userId);
        values.put(FactionWeekRewardTable.COLUMN_WEEK, week);
    }
}
