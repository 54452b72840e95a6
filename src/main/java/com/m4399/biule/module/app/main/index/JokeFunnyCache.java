/*
 * Inserts one funny vote into joke_funny and then counts the table's rows. Once there are at least
 * three rows it also reads every stored vote, which getFunnyVotes returns as string pairs.
 */
package com.m4399.biule.module.app.main.index;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.SqlInsert;

import java.util.ArrayList;
import java.util.List;

public class JokeFunnyCache extends SqlInsert {
    private boolean funny;
    private int jokeId;
    private int funnyCount;
    private List<List<String>> funnyVotes;

    public JokeFunnyCache(int jokeId, boolean funny) {
        this.jokeId = jokeId;
        this.funny = funny;
    }

    @Override
    public String getTableName() {
        return FunnyTable.TABLE_NAME;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // The insert from SqlInsert runs first, so the count includes the vote just added. With
        // two older rows, this insert makes funnyCount 3 and triggers loadFunnyVotes.
        super.execute(db);
        Cursor cursor = db.query(FunnyTable.TABLE_NAME, new String[]{"COUNT(*)"}, null, null, null, null, null);
        funnyCount = 0;
        if (cursor.moveToFirst()) {
            funnyCount = cursor.getInt(0);
        }
        cursor.close();
        if (funnyCount >= 3) {
            loadFunnyVotes(db);
        }
    }

    private void loadFunnyVotes(SQLiteDatabase db) {
        Cursor cursor = db.query(FunnyTable.TABLE_NAME, new String[]{FunnyTable.COLUMN_JOKE_ID, FunnyTable.COLUMN_FUNNY}, null, null, null, null, null);
        int count = cursor.getCount();
        // When the cursor reports a count of -1, the votes are left unloaded.
        if (count == -1) {
            return;
        }
        funnyVotes = new ArrayList<>(count);
        while (cursor.moveToNext()) {
            int jokeId = cursor.getInt(0);
            int funny = cursor.getInt(1);
            List<String> item = new ArrayList<String>(2);
            // Each row becomes a two-string list. For example, joke 42 voted funny gives ["42",
            // "1"].
            item.add(jokeId + "");
            item.add(funny + "");
            funnyVotes.add(item);
        }
        cursor.close();
    }

    public int getFunnyCount() {
        return funnyCount;
    }

    public List<List<String>> getFunnyVotes() {
        // When no rows were counted, a new empty list is returned.
        if (funnyCount == 0) {
            funnyVotes = new ArrayList<List<String>>(0);
        }
        return funnyVotes;
    }

    @Override
    public void fillValues(ContentValues values) {
        values.put(FunnyTable.COLUMN_JOKE_ID, jokeId);
        // funny is stored as 1 for true and 0 for false.
        values.put(FunnyTable.COLUMN_FUNNY, funny ? 1 : 0);
    }
}
