/*
 * Searches the locally stored popular tags by name and builds an adapter list of matching
 * TagModels. execute runs a LIKE query with the keyword wrapped in %, then converts each row. If
 * no row's name equals the keyword exactly, it puts a NewTagModel for the keyword at position 0 so
 * the list offers creating that tag. getResults returns the list once execute has run.
 */
package com.m4399.biule.module.joke.tag.tagdata;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.m4399.biule.database.SqlOperation;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.joke.tag.search.NewTagModel;
import com.m4399.biule.util.CursorHelper;

import java.util.ArrayList;
import java.util.List;

public class PopularTagQuery extends SqlOperation {

    private List<AdapterItem> results;
    private String keyword;

    public PopularTagQuery(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected boolean isResultValid() {
        return false;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // The characters % and _ inside the keyword act as wildcards too, and an empty keyword
        // becomes "%%", which matches every non-null name.
        Cursor cursor = db.rawQuery("SELECT * FROM "
                        + PopularTagTable.TABLE_NAME
                        + " WHERE " + PopularTagTable.COLUMN_TAG_NAME + " LIKE ?"
                , new String[]{"%" + keyword + "%"});

        int totalCount = cursor.getCount();
        results = new ArrayList<>(totalCount);

        // To check if exist the exactly tag.
        boolean has = false;

        while (cursor.moveToNext()) {
            int _id = CursorHelper.getInt(cursor, BaseColumns._ID);
            int tagId = CursorHelper.getInt(cursor, PopularTagTable.COLUMN_TAG_ID);
            int tagIcon = CursorHelper.getInt(cursor, PopularTagTable.COLUMN_TAG_ICON);
            String tagName = CursorHelper.getString(cursor, PopularTagTable.COLUMN_TAG_NAME);
            int subscribeCount = CursorHelper.getInt(cursor, PopularTagTable.COLUMN_SUBSCRIBE_COUNT);

            // equals is case-sensitive while SQLite's LIKE ignores ASCII case. So keyword "abc"
            // with a stored "Abc" lists that row and still adds the new-tag entry.
            if (keyword.equals(tagName)) {
                has = true;
            }

            TagModel tagModel = new TagModel();

            tagModel.setModelId(_id);
            tagModel.setTagId(tagId);
            tagModel.setTagIcon(tagIcon);
            tagModel.setSubscriberCount(subscribeCount);
            tagModel.setTagName(tagName);
            results.add(tagModel);
        }

        // Add a new tag model at first.
        if (!has) {
            NewTagModel tagModel = new NewTagModel();
            tagModel.setTagName(keyword);
            results.add(0, tagModel);
        }

        cursor.close();
    }

    public List<AdapterItem> getResults() {
        return results;
    }

}
