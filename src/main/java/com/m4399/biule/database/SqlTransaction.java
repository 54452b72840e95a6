/*
 * Write operation that runs a subclass's work inside one database transaction.
 */
package com.m4399.biule.database;

import android.database.sqlite.SQLiteDatabase;

public abstract class SqlTransaction extends SqlOperation {
    @Override
    public final void execute(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            doInTransaction(db);
            // The transaction is marked successful only if doInTransaction returns. An exception
            // skips this line, so endTransaction rolls back and the exception propagates.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int getOperationType() {
        return OP_WRITE;
    }

    public abstract void doInTransaction(SQLiteDatabase db);
}
