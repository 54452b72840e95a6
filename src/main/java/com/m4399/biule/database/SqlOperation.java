/*
 * Base for database operations: execute runs against a database, isResultValid judges the outcome,
 * and the success flag keeps that judgement. The flag is false until it is set.
 */
package com.m4399.biule.database;

import android.database.sqlite.SQLiteDatabase;

public abstract class SqlOperation implements Sql {
    public static final int OP_READ = 1;
    /**
     * OP_WRITE is 2, a bit distinct from OP_READ's 1.
     */
    public static final int OP_WRITE = 1 << 1;

    private boolean success;

    public abstract void execute(SQLiteDatabase sqLiteDatabase);

    protected abstract boolean isResultValid();

    public int getOperationType() {
        return OP_READ;
    }

    /**
     * Package-private, so only code in this package records the outcome.
     */
    void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
