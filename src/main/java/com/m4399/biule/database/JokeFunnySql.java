/*
 * Records whether the user found a joke funny, then reads the table back. It inserts one row,
 * counts all rows, and from three rows up loads every stored joke id and funny flag as string
 * pairs, which the subscriber reads through getCount and getEvals.
 */
package com.m4399.biule.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.table.JokeFunnyTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库语句：笑话是否好笑
 */
public class JokeFunnySql extends InsertSql {
  @Override
  public String getTable() {
    return JokeFunnyTable.TABLE_NAME;
  }

  private int mJokeId;
  // 是否好笑
  private boolean mFunny;
  // 表中总共有多少条记录
  private int mCount;
  // 对笑话的好笑情况
  private List<List<String>> mEvals;

  public JokeFunnySql(int jokeId, boolean funny) {
    mJokeId = jokeId;
    mFunny = funny;
  }

  @Override
  public void call(SQLiteDatabase database) {
    // Insert first, so the count below already includes the new row.
    super.call(database);
    Cursor cursor = database.query(JokeFunnyTable.TABLE_NAME,
        new String[]{"COUNT(*)"},
        null, null, null, null, null);
    // Reset so that a cursor with no first row reads as zero instead of an earlier value.
    mCount = 0;
    if (cursor.moveToFirst()) {
      mCount = cursor.getInt(0);
    }
    cursor.close();

    // Below three rows mEvals stays unset; e.g. after the third vote the count is 3 and all three
    // rows are loaded.
    if (mCount >= 3) {
      queryEvals(database);
    }
  }

  private void queryEvals(SQLiteDatabase database) {
    Cursor cursor = database.query(JokeFunnyTable.TABLE_NAME,
        new String[]{JokeFunnyTable.COLUMN_JOKE_ID, JokeFunnyTable.COLUMN_FUNNY},
        null, null, null, null, null);
    int count = cursor.getCount();
    if (count == -1) {
      return;
    }
    mEvals = new ArrayList<>(count);
    while (cursor.moveToNext()) {
      int jokeId = cursor.getInt(0);
      int funny = cursor.getInt(1);
      List<String> eval = new ArrayList<>(2);
      // Each row becomes two strings, e.g. joke 12 marked funny gives ["12", "1"].
      eval.add(jokeId + "");
      eval.add(funny + "");
      mEvals.add(eval);
    }
    cursor.close();
  }

  public int getCount() {
    return mCount;
  }

  public List<List<String>> getEvals() {
    // With no rows, a fresh empty list is returned in place of the unset field.
    if (mCount == 0) {
      mEvals = new ArrayList<>(0);
    }
    return mEvals;
  }

  @Override
  public void onPrepareValues(ContentValues values) {
    values.put(JokeFunnyTable.COLUMN_JOKE_ID, mJokeId);
    // Stored as 1 for funny and 0 for not.
    values.put(JokeFunnyTable.COLUMN_FUNNY, mFunny ? 1 : 0);
  }
}
