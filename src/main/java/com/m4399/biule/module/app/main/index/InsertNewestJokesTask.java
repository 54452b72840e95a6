/*
 * Caches a newest-jokes response in the joke_newest table inside one transaction. Each joke's id
 * is written with its full JSON text, so NewestJokeLoader can rebuild the models later.
 */
package com.m4399.biule.module.app.main.index;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.database.SqlTransaction;
import com.m4399.biule.util.JsonUtils;

public class InsertNewestJokesTask extends SqlTransaction {
    private JsonArray jokeArray;

    /**
     * The jokes are taken from the response's result.list array when the task is built, and the
     * insert happens later in doInTransaction.
     */
    public InsertNewestJokesTask(JsonObject response) {
        JsonObject result = JsonUtils.getJsonObject(response, "result");
        jokeArray = JsonUtils.getJsonArray(result, "list");
    }

    @Override
    public void doInTransaction(SQLiteDatabase db) {
        int size = jokeArray.size();
        // An empty list returns before any statement is compiled.
        if (size == 0) {
            return;
        }
        String sql = "INSERT INTO " + NewestJokeTable.TABLE_NAME +
                "(" + NewestJokeTable.COLUMN_JOKE_ID + "," + NewestJokeTable.COLUMN_JOKE_JSON + ")" +
                " VALUES(?, ?)";
        // One compiled statement is reused for every row and closed in finally, even if an insert
        // throws.
        SQLiteStatement statement = db.compileStatement(sql);
        try {
        for (int i = 0; i < size; i++) {
            JsonObject joke = jokeArray.get(i).getAsJsonObject();
            // Empty entries are skipped. For example, a list of three objects with one empty
            // inserts two rows.
            if (JsonUtils.isEmpty(joke)) {
                continue;
            }
            statement.bindLong(1, JsonUtils.getLong(joke, "joke_id"));
            statement.bindString(2, joke.toString());
            statement.executeInsert();
        }
        } finally {
            statement.close();
        }
    }

    @Override
    protected boolean isResultValid() {
        return false;
    }
}
