/*
 * Abstract operation whose execute never touches the database. Subclasses still decide
 * isResultValid.
 */
package com.m4399.biule.database;

import android.database.sqlite.SQLiteDatabase;

public abstract class SqlNoopOperation<T> extends SqlOperation {
    @Override
    public void execute(SQLiteDatabase sqLiteDatabase) {
        // 什么也不做
    }
}
