/*
 * Inserts one posted joke into the joke post table with the user id, text and photo; InsertSql
 * runs the insert and keeps the new row id.
 */
package com.m4399.biule.database;

import android.content.ContentValues;

import com.m4399.biule.database.table.JokePostTable;

/**
 * 数据库语句：发布笑话
 */
public class PostJokeSql extends InsertSql {
  private int mUserId;
  private String mJokeText;
  private String mJokePhoto;

  public PostJokeSql(int userId, String jokeText, String jokePhoto) {
    mUserId = userId;
    mJokeText = jokeText;
    mJokePhoto = jokePhoto;
  }

  @Override
  public String getTable() {
    return JokePostTable.TABLE_NAME;
  }

  @Override
  public void onPrepareValues(ContentValues values) {
    values.put(JokePostTable.COLUMN_USER_ID, mUserId);
    // Null text or photo is stored as an empty string, so neither column is written as null.
    values.put(JokePostTable.COLUMN_JOKE_TEXT, mJokeText == null ? "" : mJokeText);
    values.put(JokePostTable.COLUMN_JOKE_PHOTO, mJokePhoto == null ? "" : mJokePhoto);
  }
}
