/*
 * Base for single-row inserts. A subclass names the table and fills ContentValues, and execute
 * inserts them into the writable database.
 */
package com.m4399.biule.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class SqlInsert extends SqlOperation {

    private long insertedId;

    @Override
    public int getOperationType() {
        return OP_WRITE;
    }

    @Override
    public void execute(SQLiteDatabase sqLiteDatabase) {
        ContentValues values = new ContentValues();
        fillValues(values);
        // SQLiteDatabase.insert returns -1 on error, which isResultValid turns into failure.
        // Otherwise the new row id is kept for getInsertedId.
        insertedId = sqLiteDatabase.insert(getTableName(), null, values);
    }

    public long getInsertedId() {
        return insertedId;
    }

    public abstract String getTableName();

    public abstract void fillValues(ContentValues contentValues);

    @Override
    protected boolean isResultValid() {
        return insertedId != -1L;
    }
}
