/*
 * Builds the tag suggestion list from the local database. execute first reads up to eight of the
 * most recent history tags and marks them deletable. When fewer than eight come back, it appends
 * popular tags, ordered by subscriber count, whose ids are not already present. getTags trims the
 * combined list to eight, and isResultValid reports whether the list was built.
 */
package com.m4399.biule.module.joke.post;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.m4399.biule.database.SqlOperation;
import com.m4399.biule.module.joke.tag.search.TagModel;
import com.m4399.biule.util.CursorHelper;

import java.util.ArrayList;
import java.util.List;

public class TagSuggestionCache extends SqlOperation {
    private List<TagModel> tags;

    @Override
    public void execute(SQLiteDatabase db) {
        loadHistoryTags(db);
    }

    private void loadHistoryTags(SQLiteDatabase db) {
        final String[] COLUMNS = {
                "_id",
                "tag_id",
                "tag_name",
                "tag_icon"
        };
        final String ORDER_BY = "created_time DESC";
        final String LIMIT = String.valueOf(JokePostConfig.MAX_TAG_SUGGESTIONS);

        final Cursor cursor = db.query(
                "joke_tag_history",
                COLUMNS,
                null,
                null,
                null,
                null,
                ORDER_BY,
                LIMIT
        );

        // count is the number of history rows before any popular tags are added, and it alone
        // decides whether popular tags are loaded.
        final int count = cursor.getCount();
        tags = new ArrayList<>(count);
        while (cursor.moveToNext()) {
            final int id = CursorHelper.getInt(cursor, "_id");
            final int tagId = CursorHelper.getInt(cursor, "tag_id");
            final int icon = CursorHelper.getInt(cursor, "tag_icon");
            final String name = CursorHelper.getString(cursor, "tag_name");

            final TagModel tag = new TagModel();
            tag.setModelId(id);
            tag.setTagId(tagId);
            tag.setTagIcon(icon);
            tag.setTagName(name);
            // Only history tags are marked deletable; popular tags keep the model's default.
            tag.setDeletable(true);

            tags.add(tag);
        }
        cursor.close();

        // 从历史记录加载不足，去热点表中补充
        if (count < JokePostConfig.MAX_TAG_SUGGESTIONS) {
            loadPopularTags(db);
        }
    }

    private void loadPopularTags(SQLiteDatabase db) {
        final String[] COLUMNS = {
                "_id",
                "tag_id",
                "tag_icon",
                "tag_name",
                "subscribe_count"
        };
        final String ORDER_BY = "subscribe_count DESC";

        // The popular query also asks for eight rows, so the list can reach sixteen before getTags
        // trims it.
        final String LIMIT = String.valueOf(JokePostConfig.MAX_TAG_SUGGESTIONS);
        final Cursor cursor = db.query(
                "joke_tag_popular",
                COLUMNS,
                null,
                null,
                null,
                null,
                ORDER_BY,
                LIMIT
        );

        while (cursor.moveToNext()) {
            final int id = CursorHelper.getInt(cursor, "_id");
            final int tagId = CursorHelper.getInt(cursor, "tag_id");
            final int icon = CursorHelper.getInt(cursor, "tag_icon");
            final String name = CursorHelper.getString(cursor, "tag_name");

            final TagModel tag = new TagModel();
            tag.setModelId(id);
            tag.setTagId(tagId);
            tag.setTagIcon(icon);
            tag.setTagName(name);
            // 只补充非重复的热点话题
            if (isTagAbsent(tagId)) {
                tags.add(tag);
            }
        }
        cursor.close();
    }

    /**
     * Linear scan by tag id over every tag gathered so far, both history tags and earlier popular
     * rows.
     */
    private boolean isTagAbsent(int tagId) {
        for (TagModel model : tags) {
            if (model.getTagId() == tagId) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected boolean isResultValid() {
        return tags != null;
    }

    /**
     * History tags come first, so trimming drops popular ones: in the ten-tag example the result
     * is three history tags and five popular ones. The trimmed result is a subList view of the
     * internal list.
     */
    public List<TagModel> getTags() {
        return tags.size() > JokePostConfig.MAX_TAG_SUGGESTIONS
                ? tags.subList(0, JokePostConfig.MAX_TAG_SUGGESTIONS)
                : tags;
    }
}
