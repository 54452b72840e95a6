/*
 * Write operation that deletes rows from one table: all rows, the row with a given _id, or rows
 * matching a where clause with bound arguments. It counts as successful only if at least one row
 * was removed.
 */
package com.m4399.biule.database;

import android.database.sqlite.SQLiteDatabase;

public class SqlDelete extends SqlOperation {
    private String table;
    private String whereClause;
    private String[] whereArgs;
    private int deletedRows;

    public SqlDelete(String table) {
        // Passing "1" as the where clause deletes every row while still making
        // SQLiteDatabase.delete report how many were removed.
        this(table, "1", null);
    }

    public SqlDelete(String table, long id) {
        // Binds the id as a string argument. For example, id 42 gives "_id=?" with {"42"}.
        this(table, TableSchema.ID_COLUMN + "=?", new String[]{id + ""});
    }

    public SqlDelete(String table, String whereClause) {
        this(table, whereClause, null);
    }

    public SqlDelete(String table, String whereClause, String[] whereArgs) {
        this.table = table;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    public int getOperationType() {
        return OP_WRITE;
    }

    @Override
    public void execute(SQLiteDatabase sqLiteDatabase) {
        deletedRows = sqLiteDatabase.delete(table, whereClause, whereArgs);
    }

    @Override
    protected boolean isResultValid() {
        // Deleting zero rows marks the operation failed even though the SQL ran without error.
        return deletedRows >= 1;
    }
}
