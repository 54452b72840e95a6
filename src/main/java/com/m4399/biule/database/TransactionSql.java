/*
 * Runs a subclass's onTransaction inside a single transaction on the writable database.
 */
package com.m4399.biule.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 事务的基类
 */
public abstract class TransactionSql extends BaseSql {
  @Override
  public SQLiteDatabase getDatabase(SQLiteOpenHelper helper) {
    return helper.getWritableDatabase();
  }

  @Override
  public void call(SQLiteDatabase database) {
    database.beginTransaction();
    try {
      onTransaction();
      // Reached only if onTransaction returns normally; if it throws, endTransaction rolls
      // everything back and the exception propagates.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public abstract void onTransaction();

}
