/*
 * Read operation that runs a subclass's cursor query and turns each row into an item through
 * readItem, collecting the items in results. Success means results exists, so a query returning no
 * rows still succeeds.
 */
package com.m4399.biule.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SqlQuery<T> extends SqlOperation {
    private List<T> results = new ArrayList<>(0);

    @Override
    public void execute(SQLiteDatabase sqLiteDatabase) {
        Cursor cursor = queryCursor(sqLiteDatabase);
        // Each execute replaces the list, sized to the row count, so items from an earlier run are
        // discarded.
        results = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            addItem(readItem(cursor));
        }
        cursor.close();
    }

    @Override
    protected boolean isResultValid() {
        // results starts as an empty list and execute assigns a new list, so an empty query
        // reports success.
        return results != null;
    }

    protected abstract Cursor queryCursor(SQLiteDatabase db);

    protected abstract T readItem(Cursor cursor);

    public void addItem(T item) {
        CollectionUtils.add(results, item);
    }

    public List<T> getResults() {
        return results;
    }

    public boolean isEmpty() {
        return CollectionUtils.isEmpty(results);
    }
}
