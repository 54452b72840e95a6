/*
 * Defines the http_failure table: an autoincrement _id, url and params as text, and method and
 * api_type as integers. Like the caches table it is created with IF NOT EXISTS, so repeated
 * creation does nothing. A failed CREATE is logged and passed to ExceptionUtils instead of
 * breaking the helper's onCreate. The empty onUpgrade means schema changes to this table need
 * explicit code there.
 */
package com.m4399.framework.database.table;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.m4399.framework.utils.ExceptionUtils;

import timber.log.Timber;

public class HttpFailureTable extends BaseTable {

    public static final String TABLE_NAME = "http_failure";
    public static final String URL_COLUMN = "url";
    public static final String PARAMS_COLUMN = "params";
    public static final String METHOD_COLUMN = "method";
    public static final String API_TYPE_COLUMN = "api_type";

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sbCreateTable = new StringBuilder();
        sbCreateTable.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(")
                .append(ID_COLUMN).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
                .append(URL_COLUMN).append(" TEXT, ")
                .append(PARAMS_COLUMN).append(" TEXT, ")
                .append(METHOD_COLUMN).append(" INTEGER, ")
                .append(API_TYPE_COLUMN).append(" INTEGER")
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
