/*
 * Creates the table of posted jokes with an autoincrement id, the poster's user id, and the joke's
 * text and photo as text columns; PostJokeSql fills these columns.
 */
package com.m4399.biule.database.table;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import timber.log.Timber;

/**
 * 发布笑话的数据表
 */
public class JokePostTable extends Table {
  public final static String TABLE_NAME = "joke_post";

  public final static String COLUMN_USER_ID = "user_id";
  public final static String COLUMN_JOKE_TEXT = "joke_text";
  public final static String COLUMN_JOKE_PHOTO = "joke_photo";

  @Override
  public void onCreate(SQLiteDatabase database) {
    StringBuilder sql = new StringBuilder("CREATE TABLE ").append(TABLE_NAME).append("(")
        .append(COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
        .append(COLUMN_USER_ID).append(" INTEGER, ")
        .append(COLUMN_JOKE_TEXT).append(" TEXT, ")
        .append(COLUMN_JOKE_PHOTO).append(" TEXT ")
        .append(");");
    try {
      // Errors are logged and swallowed, so a failed create leaves the database without this table
      // but does not stop the helper.
      database.execSQL(sql.toString());
    } catch (SQLException e) {
      Timber.e(e, "Can not create table: " + TABLE_NAME + ", msg:" + e.getMessage());
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

  }
}
