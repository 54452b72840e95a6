/*
 * Opens the app's SQLite file and creates the joke funny and joke post tables the first time it is
 * opened; DbClient holds the instance it uses.
 */
package com.m4399.biule.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.m4399.biule.database.table.JokeFunnyTable;
import com.m4399.biule.database.table.JokePostTable;

/**
 * 数据库管理者
 */
public class DatabaseManager extends SQLiteOpenHelper {
  private static final String DB_NAME = "biule.db";
  /**
   * Raising this number makes the helper call onUpgrade instead of onCreate on devices that
   * already have the file.
   */
  private static final int DB_VERSION = 6;

  public DatabaseManager(Context context) {
    super(context, DB_NAME, null, DB_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase database) {
    // Called only when the file has no schema yet; each table catches its own SQL errors, so a
    // failure in the first still lets the second be created.
    new JokeFunnyTable().onCreate(database);
    new JokePostTable().onCreate(database);
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
  }

}
