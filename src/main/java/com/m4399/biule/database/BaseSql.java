/*
 * Base for one database operation: a subclass picks which database to open from the helper, then
 * runs its work on it, and DbClient calls these two in that order.
 */
package com.m4399.biule.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库语句的基类
 */
public abstract class BaseSql {
  private boolean mSuccess;

  /**
   * 获取本次操作的数据库
   */
  public abstract SQLiteDatabase getDatabase(SQLiteOpenHelper helper);

  /**
   * 本次操作的执行
   */
  public abstract void call(SQLiteDatabase database);

  /**
   * 本次操作结果是否成功
   */
  public boolean isSuccess() {
    return mSuccess;
  }
}
