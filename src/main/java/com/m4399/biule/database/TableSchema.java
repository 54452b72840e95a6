/*
 * Base for a table definition. create builds and runs CREATE TABLE from the table name, an
 * optional autoincrement _id column and the subclass's columns. Each table implements its own
 * onUpgrade.
 */
package com.m4399.biule.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import timber.log.Timber;

public abstract class TableSchema {
    public static final String ID_COLUMN = "_id";

    public void create(SQLiteDatabase db) {
        String tableName = getTableName();
        StringBuilder sql = new StringBuilder("CREATE TABLE ")
                .append(tableName)
                .append("(");

        // Example: table t with column "a TEXT" gives "CREATE TABLE t(_id INTEGER PRIMARY KEY
        // AUTOINCREMENT,a TEXT);". The trailing comma means appendColumns must add at least one
        // column.
        if (hasIdColumn()) {
            sql.append(ID_COLUMN)
                    .append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        }

        appendColumns(sql);

        sql.append(");");
        try {
            db.execSQL(sql.toString());
        } catch (SQLException e) {
            // The SQL error is logged, not rethrown, so onCreate goes on to create the remaining
            // tables.
            Timber.e(e, "Can not create table: " + tableName + ", msg:" + e.getMessage());
        }
    }

    protected boolean hasIdColumn() {
        return true;
    }

    protected abstract void appendColumns(StringBuilder sql);

    public abstract String getTableName();

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

}
