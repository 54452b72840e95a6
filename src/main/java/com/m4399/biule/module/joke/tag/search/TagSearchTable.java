/*
 * Builds the item list for the tag search screen from two local SQLite tables. It can first add up
 * to five recent search keywords under a history heading, then adds up to ten popular tags under a
 * recommend heading, ordered by subscriber count. execute fills the list, isResultValid reports
 * whether execute has run, and getItems returns the list. Each group's heading is added only when
 * its query returns rows.
 */
package com.m4399.biule.module.joke.tag.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.R;
import com.m4399.biule.database.SqlOperation;
import com.m4399.biule.module.app.search.history.HistoryItem;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.util.CursorHelper;

import java.util.ArrayList;
import java.util.List;

public class TagSearchTable extends SqlOperation {
    /**
     * When false, the history query is skipped and the list starts empty.
     */
    private boolean withHistory;
    private List<AdapterItem> items;  // 历史记录, 热门标签

    public TagSearchTable(boolean withHistory) {
        this.withHistory = withHistory;
    }

    @Override
    public void execute(SQLiteDatabase db) {
        // Must run first: the items list must exist before loadPopularTags appends to it.
        if (withHistory) {
            loadHistory(db);
        } else {
            items = new ArrayList<>();
        }

        loadPopularTags(db);
    }

    private void loadHistory(SQLiteDatabase db) {
        // The "time DESC" order with the "5" limit keeps only the five newest keywords.
        Cursor cursor = db.query("search_history", new String[] {"_id", "keyword"}, null, null, null, null, "time DESC", "5");
        items = new ArrayList<>(cursor.getCount());

        // Example: three history rows give [history heading, three HistoryItems], while zero rows
        // add nothing, so no empty heading appears.
        if (cursor.getCount() > 0) {
            items.add(new ColumnItem(R.string.history_record));
        }
        while (cursor.moveToNext()) {
            int id = CursorHelper.getInt(cursor, "_id");
            String keyword = CursorHelper.getString(cursor, "keyword");
            HistoryItem item = new HistoryItem(id, keyword);

            items.add(item);
        }
        cursor.close();
    }

    private void loadPopularTags(SQLiteDatabase db) {
        Cursor cursor = db.query("joke_tag_popular", new String[] {
                "_id",
                "tag_id",
                "tag_icon",
                "tag_name",
                "subscribe_count",
        }, null, null, null, null, "subscribe_count DESC", "10");

        // Same pattern as history: the recommend heading appears only if at least one popular tag
        // row exists.
        if (cursor.getCount() > 0) {
            items.add(new ColumnItem(R.string.recommend));
        }
        while (cursor.moveToNext()) {
            int id = CursorHelper.getInt(cursor, "_id");

            int tagId = CursorHelper.getInt(cursor, "tag_id");
            int tagIcon = CursorHelper.getInt(cursor, "tag_icon");
            String tagName = CursorHelper.getString(cursor, "tag_name");
            int subscribeCount = CursorHelper.getInt(cursor, "subscribe_count");

            // Each row becomes a TagModel whose model id is the local row id, plus the tag id,
            // icon and name.
            TagModel itemPresenter = new TagModel();

            itemPresenter.setModelId(id);
            itemPresenter.setTagId(tagId);
            itemPresenter.setTagIcon(tagIcon);
            itemPresenter.setTagName(tagName);

            items.add(itemPresenter);
        }

        cursor.close();
    }

    @Override
    protected boolean isResultValid() {
        // True once execute has run, whether or not any rows were found.
        return items != null;
    }

    public List<AdapterItem> getItems() {
        return items;
    }
}
