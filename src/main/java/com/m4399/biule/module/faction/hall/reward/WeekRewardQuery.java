/*
 * Checks whether a given user has a row for a given week in the weekly reward table. execute sets
 * found, and isFound reports it afterward.
 */
package com.m4399.biule.module.faction.hall.reward;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.SqlInsert;
import com.m4399.biule.util.CursorHelper;

/**
 * 查询是否已经领取过奖励
 * <p>
 */
public class WeekRewardQuery extends SqlInsert {
    private int userId;
    private int week;
    private boolean found;

    public WeekRewardQuery(int userId, int week) {
        this.userId = userId;
        this.week = week;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // Selects every row for this user; the week is compared inside the loop.
        Cursor cursor = db.query(FactionWeekRewardTable.TABLE_NAME,
                new String[]{FactionWeekRewardTable.COLUMN_USER_ID, FactionWeekRewardTable.COLUMN_WEEK},
                FactionWeekRewardTable.COLUMN_USER_ID + "=?", new String[]{"" + userId}
                , null, null, null);

        while (cursor.moveToNext()) {
            int iWeek = CursorHelper.getInt(cursor, FactionWeekRewardTable.COLUMN_WEEK);
            int userId = CursorHelper.getInt(cursor, FactionWeekRewardTable.COLUMN_USER_ID);
            // Stops at the first matching row and closes the cursor before returning. For example,
            // with rows for user 7 at weeks 10 and 11, a query for week 11 matches the second row
            // and sets found.
            if (this.userId == userId && week == iWeek) {
                found = true;
                cursor.close();
                return;
            }
        }
        cursor.close();
    }

    @Override
    public String getTableName() {
        return FactionWeekRewardTable.TABLE_NAME;
    }

    public boolean isFound() {
        return found;
    }

    @Override
    public void fillValues(ContentValues values) {
        // Supplies user_id and week, the same pair that WeekRewardRecord writes.
        values.put(FactionWeekRewardTable.COLUMN_USER_ID, userId);
        values.put(FactionWeekRewardTable.COLUMN_WEEK, week);
    }
}
