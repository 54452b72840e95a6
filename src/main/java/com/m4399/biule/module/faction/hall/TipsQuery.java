/*
 * Reads every row of the tips table, with no filter or ordering, and turns each row into a Tip.
 */
package com.m4399.biule.module.faction.hall;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.SqlQuery;
import com.m4399.biule.util.CursorHelper;

public class TipsQuery extends SqlQuery {

    @Override
    protected Object readItem(Cursor cursor) {
        return readTip(cursor);
    }

    @Override
    protected Cursor queryCursor(SQLiteDatabase database) {
        return database.query(TipsTable.TABLE_NAME, null, null, null, null, null, null);
    }

    /**
     * Only the text and url columns are read by name; any other column is ignored.
     */
    protected Tip readTip(Cursor cursor) {
        String tip = CursorHelper.getString(cursor, TipsTable.COLUMN_TIP);
        String url = CursorHelper.getString(cursor, TipsTable.COLUMN_URL);
        Tip indication = new Tip();
        indication.setTip(tip);
        indication.setUrl(url);
        return indication;
    }
}
