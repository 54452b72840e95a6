/*
 * Base for one table: a subclass names it and creates its schema, while dropping, the MIME type
 * and the default upgrade log use the name cached at construction.
 */
package com.m4399.framework.database.table;

import android.database.sqlite.SQLiteDatabase;

import timber.log.Timber;

public abstract class BaseTable {

    private static final String DROP_TABLE_PREFIX = "DROP TABLE IF EXISTS ";
    public static final String CONTENT_TYPE_PREFIX = "vnd.android.cursor.dir/";
    public static final String ID_COLUMN = "_id";
    protected String tableName = null;

    public BaseTable() {
        // Runs before subclass fields are set, so getTableName must return a constant, as both
        // subclasses here do.
        tableName = getTableName();
    }

    /**
     * @return 表对应的MIME类型
     */
    public String getContentType() {
        // For caches this is vnd.android.cursor.dir/caches.
        return CONTENT_TYPE_PREFIX + getTableName();
    }

    public abstract String getTableName();

    public abstract void onCreate(SQLiteDatabase db);

    public void onUpgrade(SQLiteDatabase dbSQLite, int nOldVersion) {
        Timber.d("on upgrade table %s", tableName);
    }

    @Override
    public String toString() {
        return tableName;
    }

    public void onDropTable(SQLiteDatabase db) {
        // IF EXISTS lets a drop run on a database that never created the table.
        db.execSQL(DROP_TABLE_PREFIX + tableName);
    }
}
