/*
 * Defines the caches table: an autoincrement _id plus key and value text columns and a BIGINT
 * date. Creation uses IF NOT EXISTS, so running it on an existing schema is harmless, and an SQL
 * error is logged and passed to ExceptionUtils rather than thrown. The upgrade override is empty,
 * so a version bump leaves this table unchanged and skips the base class's log line.
 */
package com.m4399.framework.database.table;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.m4399.framework.utils.ExceptionUtils;

import timber.log.Timber;

public class CachesTable extends BaseTable {

    public static final String TABLE_NAME = "caches";
    public static final String KEY_COLUMN = "key";
    public static final String VALUE_COLUMN = "value";
    public static final String DATE_COLUMN = "date";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sbCreateTable = new StringBuilder();
        sbCreateTable.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(")
                .append(ID_COLUMN).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(KEY_COLUMN).append(" TEXT, ")
                .append(VALUE_COLUMN).append(" TEXT, ")
                .append(DATE_COLUMN).append(" BIGINT")
                .append(");");
        try {
            db.execSQL(sbCreateTable.toString());
        }  catch (SQLException e) {
            Timber.e("couldn't create table %s", tableName);
            ExceptionUtils.handle(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase dbSQLite, int nOldVersion) {
    }
}
