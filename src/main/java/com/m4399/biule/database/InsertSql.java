/*
 * Template for single-row inserts: subclasses give the table name and fill the values, and call
 * inserts them on the writable database and keeps the new row id.
 */
package com.m4399.biule.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 新建语句的基类
 */
public abstract class InsertSql extends BaseSql {
  private long mId;

  /**
   * 获取表名
   */
  public abstract String getTable();

  /**
   * 配置新建的数据
   *
   * @param values 新建的数据内容
   */
  public abstract void onPrepareValues(ContentValues values);


  @Override
  public SQLiteDatabase getDatabase(SQLiteOpenHelper helper) {
    return helper.getWritableDatabase();
  }

  @Override
  public void call(SQLiteDatabase database) {
    ContentValues values = new ContentValues();
    onPrepareValues(values);
    // insert returns -1 on error instead of throwing, which isSuccess checks.
    mId = database.insert(getTable(), null, values);
  }

  /**
   * 获取插入后的数据记录的ID
   */
  public long getId() {
    return mId;
  }

  @Override
  public boolean isSuccess() {
    // Meaningful only after call has run, since mId starts at 0.
    return !(mId == -1);
  }
}
