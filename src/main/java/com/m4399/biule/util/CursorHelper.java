/*
 * Reads a String or int from the cursor's current row by column name instead of by index.
 */
package com.m4399.biule.util;

import android.database.Cursor;

public final class CursorHelper {

  private CursorHelper() {
  }

  public static String getString(Cursor cursor, String columnName) {
    // getColumnIndex returns -1 for an unknown column name.
    return cursor.getString(cursor.getColumnIndex(columnName));
  }

  public static int getInt(Cursor cursor, String columnName) {
    return cursor.getInt(cursor.getColumnIndex(columnName));
  }

}
