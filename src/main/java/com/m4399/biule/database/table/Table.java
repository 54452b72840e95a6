/*
 * Base for table definitions; each subclass builds its own CREATE statement around the shared _id
 * primary key column.
 */
package com.m4399.biule.database.table;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库表的父类
 */
public abstract class Table {
  public final static String COLUMN_ID = "_id";

  public abstract void onCreate(SQLiteDatabase database);

  public abstract void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);
}
