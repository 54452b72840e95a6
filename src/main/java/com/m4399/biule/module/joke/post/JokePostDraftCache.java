/*
 * Reads the saved post draft from the joke_post table and turns it into a JokePostDraft. execute
 * queries the four draft columns, takes only the first row, rebuilds the tag list from its JSON
 * text and closes the cursor. The presenter calls getDraft once the query completes.
 */
package com.m4399.biule.module.joke.post;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.m4399.biule.database.SqlOperation;
import com.m4399.biule.module.joke.tag.search.TagModel;
import com.m4399.biule.util.CursorHelper;
import com.m4399.biule.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class JokePostDraftCache extends SqlOperation {
    private JokePostDraft draft;

    @Override
    protected boolean isResultValid() {
        return false;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        final String[] COLUMNS = {
                JokePostTable.COLUMN_TEXT,
                JokePostTable.COLUMN_PHOTO_URI,
                JokePostTable.COLUMN_PHOTO_PATH,
                JokePostTable.COLUMN_TAGS
        };

        final Cursor cursor = db.query(
                JokePostTable.TABLE_NAME,
                COLUMNS,
                null,
                null,
                null,
                null,
                null
        );

        // Only the first row is used; with no rows the draft field stays null and getDraft falls
        // back to a blank draft.
        if (cursor.moveToFirst()) {
            final String text = CursorHelper.getString(cursor, JokePostTable.COLUMN_TEXT);
            final String photoUri = CursorHelper.getString(cursor, JokePostTable.COLUMN_PHOTO_URI);
            final String photoPath = CursorHelper.getString(cursor, JokePostTable.COLUMN_PHOTO_PATH);
            final String tagsJson = CursorHelper.getString(cursor, JokePostTable.COLUMN_TAGS);
            final List<TagModel> tags = parseTags(tagsJson);

            this.draft = new JokePostDraft(text, photoUri, photoPath, tags);
        }

        cursor.close();
    }

    /**
     * Parses the stored JSON array into tag models one element at a time, and each element must be
     * a JSON object. When the parse yields null, an empty list is returned rather than null, so
     * the presenter can later add tags to it.
     */
    private List<TagModel> parseTags(String json) {
        JsonArray array = JsonUtils.fromJson(json, JsonArray.class);
        if (array == null) {
            return new ArrayList<>(0);
        }

        int length = array.size();
        List<TagModel> tags = new ArrayList<>(length);

        for (int i = 0; i < length; i++) {
            tags.add(TagModel.fromJson(array.get(i).getAsJsonObject()));
        }

        return tags;
    }

    /**
     * When nothing was read, a new blank draft is built on each call, so callers test isBlank
     * instead of checking for null.
     */
    public JokePostDraft getDraft() {
        if (draft != null) {
            return draft;
        } else {
            final JokePostDraft draft = new JokePostDraft();
            draft.setBlank(true);

            return draft;
        }
    }
}
