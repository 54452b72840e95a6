/*
 * Deletes rows from one table, with an optional where clause and bound arguments, on the writable
 * database.
 */
package com.m4399.biule.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;

import timber.log.Timber;

/**
 * 删除语句
 */
public class DeleteSql extends BaseSql {
  private String mTable;
  private String mWhere;
  private String[] mArgs;

  private int mDeletedCount;

  /**
   * 构建删除语句
   *
   * @param table 表名
   */
  public DeleteSql(String table) {
    // Where clause "1" matches every row, so this form empties the table while still letting
    // delete report how many rows went.
    this(table, "1", null);
  }

  public DeleteSql(String table, long id) {
    // Matches a single row by primary key; the id is bound as text, e.g. 42 becomes "42".
    this(table, "_id=?", new String[]{id + ""});
  }

  /**
   * 构建删除语句
   *
   * @param table 表名
   * @param where 删除的条件
   */
  public DeleteSql(String table, String where) {
    this(table, where, null);
  }

  /**
   * 构建删除语句
   *
   * @param table 表名
   * @param where 删除的条件
   * @param args  删除条件的参数
   */
  public DeleteSql(String table, String where, String[] args) {
    mTable = table;
    mWhere = where;
    mArgs = args;
  }

  @Override
  public SQLiteDatabase getDatabase(SQLiteOpenHelper helper) {
    return helper.getWritableDatabase();
  }

  @Override
  public void call(SQLiteDatabase database) {
    try {
      // On failure the count keeps its previous value (0 for a fresh object), and the error is
      // only logged at debug level, not rethrown.
      mDeletedCount = database.delete(mTable, mWhere, mArgs);
    } catch (SQLException e) {
      Timber.d("delete sql fail, table: %s, where: %s, args: %s", mTable, mWhere, Arrays.toString(mArgs));
    }
  }
}
