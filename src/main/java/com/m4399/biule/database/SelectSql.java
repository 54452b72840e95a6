/*
 * Statement that opens the helper's readable database, unlike inserts, deletes and transactions,
 * which open the writable one.
 */
package com.m4399.biule.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 查询语句
 */
public class SelectSql extends BaseSql {
  @Override
  public SQLiteDatabase getDatabase(SQLiteOpenHelper helper) {
    return helper.getReadableDatabase();
  }

  @Override
  public void call(SQLiteDatabase database) {

  }
}
