/*
 * Creates the table of funny votes: an autoincrement id, the joke id and a 0/1 funny flag,
 * matching what JokeFunnySql writes and reads.
 */
package com.m4399.biule.database.table;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import timber.log.Timber;

/**
 * 好笑不好笑的数据表
 */
public class JokeFunnyTable extends Table {
  public final static String TABLE_NAME = "joke_funny";

  public final static String COLUMN_JOKE_ID = "joke_id";
  public final static String COLUMN_FUNNY = "funny";

  @Override
  public void onCreate(SQLiteDatabase database) {
    StringBuilder sql = new StringBuilder("CREATE TABLE ").append(TABLE_NAME).append("(")
        .append(COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
        .append(COLUMN_JOKE_ID).append(" INTEGER, ")
        .append(COLUMN_FUNNY).append(" INTEGER")
        .append(");");
    try {
      // An SQL error, e.g. the table already existing, is logged and swallowed, so the helper's
      // onCreate goes on to the next table.
      database.execSQL(sql.toString());
    } catch (SQLException e) {
      Timber.e(e, "Can not create table: " + TABLE_NAME + ", msg:" + e.getMessage());
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

  }
}
