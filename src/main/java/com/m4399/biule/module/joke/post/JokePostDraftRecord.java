/*
 * Writes the current post draft as a fresh row in the joke_post table, replacing whatever was
 * there; the presenter runs it after every edit.
 */
package com.m4399.biule.module.joke.post;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;
import com.m4399.biule.database.SqlInsert;
import com.m4399.biule.module.joke.tag.search.TagModel;

import java.util.List;

public class JokePostDraftRecord extends SqlInsert {
    private String text;
    private String photoUri;
    private String photoPath;
    private List<TagModel> tags;
    private int rowId;

    public JokePostDraftRecord(String text, String photoUri, String photoPath, List<TagModel> tags) {
        this.text = text;
        this.photoUri = photoUri;
        this.photoPath = photoPath;
        this.tags = tags;
    }

    @Override
    public String getTableName() {
        return JokePostTable.TABLE_NAME;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // 删除原有草稿
        db.delete(getTableName(), "1", null);
        // The delete above uses the where clause "1", which is true for every row, so all old rows
        // are gone before the inherited insert runs and the cache's first row is this draft.
        super.execute(db);
    }

    @Override
    public void fillValues(ContentValues values) {
        // Null strings are stored as empty text; null tags leave the tags column out of the
        // values, so it is not written.
        values.put(JokePostTable.COLUMN_TEXT, text == null ? "" : text);
        values.put(JokePostTable.COLUMN_PHOTO_URI, photoUri == null ? "" : photoUri);
        values.put(JokePostTable.COLUMN_PHOTO_PATH, photoPath == null ? "" : photoPath);

        if (tags != null) {
            JsonArray array = new JsonArray();
            for (TagModel model : tags) {
                array.add(model.toJson());
            }
            values.put(JokePostTable.COLUMN_TAGS, array.toString());
        }
    }
}
