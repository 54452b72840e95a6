/*
 * Replaces the cached tips table with a new list inside one database transaction, inserting rows
 * in list order through one reused prepared statement.
 */
package com.m4399.biule.module.faction.hall;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.m4399.biule.database.SqlTransaction;

import java.util.List;

public class SaveTipsTask extends SqlTransaction {
    List<Tip> tips;

    public SaveTipsTask(List<Tip> tips) {
        this.tips = tips;
    }

    @Override
    public void doInTransaction(SQLiteDatabase database) {
        int size = tips.size();
        // An empty list returns before the delete, so the previous tips stay cached.
        if (size == 0) {
            return;
        }

        // The where clause 1 matches every row, so the table is cleared.
        database.delete(TipsTable.TABLE_NAME, "1", null);

        final SQLiteStatement statement = database.compileStatement("INSERT INTO " + TipsTable.TABLE_NAME + "("
                + TipsTable.COLUMN_TIP + "," + TipsTable.COLUMN_URL + ")"
                + " VALUES(?, ?)");

        try {
            for (int i = 0; i < size; i++) {
                Tip tip = tips.get(i);
                // bindString rejects null, so each tip's text and url must be non-null.
                statement.bindString(1, tip.getTip());
                statement.bindString(2, tip.getUrl());
                statement.executeInsert();
            }
        } finally {
            // Closing in finally releases the statement even when an insert throws.
            statement.close();
        }
    }

    @Override
    protected boolean isResultValid() {
        return false;
    }
}
