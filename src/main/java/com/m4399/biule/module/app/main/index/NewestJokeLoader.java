/*
 * Reads every cached row from joke_newest and rebuilds JokeModel items from the stored JSON,
 * reversing what InsertNewestJokesTask writes.
 */
package com.m4399.biule.module.app.main.index;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonObject;
import com.m4399.biule.database.SqlOperation;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.util.CursorHelper;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class NewestJokeLoader extends SqlOperation {
    private List<AdapterItem> jokes;

    @Override
    public void execute(SQLiteDatabase db) {
        // Loads all the jokes in database.
        Cursor cursor = db.query(NewestJokeTable.TABLE_NAME, null, null, null, null, null, null);
        int count = cursor.getCount();
        // The list is sized by the row count, but rows whose JSON JsonUtils reports as empty are
        // skipped and add nothing.
        jokes = new ArrayList<>(count);
        while (cursor.moveToNext()) {
            String json = CursorHelper.getString(cursor, NewestJokeTable.COLUMN_JOKE_JSON);
            JsonObject object = JsonUtils.parseObject(json);
            if (JsonUtils.isEmpty(object)) {
                continue;
            }
            JokeModel joke = JokeModel.from(object);
            jokes.add(joke);
        }
        cursor.close();
    }

    @Override
    protected boolean isResultValid() {
        return false;
    }

    public List<AdapterItem> getJokes() {
        // Before execute has run the list is null, so a new empty list is returned instead.
        return jokes == null ? new ArrayList<AdapterItem>() : jokes;
    }
}
