/*
 * Replaces the cached popular tags with a new list. All rows are deleted, then each tag is
 * inserted through one compiled statement that is rebound for every row and closed in the finally
 * block.
 */
package com.m4399.biule.module.joke.tag.tagdata;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.m4399.biule.database.SqlTransaction;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.util.CollectionUtils;

import java.util.List;

public class PopularTagWriter extends SqlTransaction {
    private List<TagModel> tags;

    public PopularTagWriter(List<TagModel> tags) {
        this.tags = tags;
    }

    @Override
    protected boolean isResultValid() {
        return false;
    }

    @Override
    public void doInTransaction(SQLiteDatabase db) {
        // A list that CollectionUtils.isEmpty reports as empty returns before the delete, so the
        // previous cache stays as it was.
        if (CollectionUtils.isEmpty(tags)) return;

        String tableName = PopularTagTable.TABLE_NAME;

        db.delete(tableName, null, null);

        SQLiteStatement insertTag = db.compileStatement(
                "INSERT INTO " + tableName +
                        "(" + PopularTagTable.COLUMN_TAG_ID + "," + PopularTagTable.COLUMN_TAG_ICON + ","
                        + PopularTagTable.COLUMN_TAG_NAME + "," + PopularTagTable.COLUMN_SUBSCRIBE_COUNT + ")" +
                        " VALUES(?, ?, ?, ?)");

        try {
        for (TagModel tagModel : tags) {
            // The counter restarts for each tag so that indexes 1 to 4 match the column order in
            // the INSERT; bindString throws if a tag name is null.
            int i = 0;
            insertTag.bindLong(++i, tagModel.getTagId());
            insertTag.bindLong(++i, tagModel.getTagIcon());
            insertTag.bindString(++i, tagModel.getTagName());
            insertTag.bindLong(++i, tagModel.getSubscriberCount());
            insertTag.executeInsert();

        }
        } finally {
            insertTag.close();
        }
    }

}
