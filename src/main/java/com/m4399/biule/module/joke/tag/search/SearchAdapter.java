/*
 * Registers the row types the tag search list can show: column headings, the search entry, an
 * empty state for tags and a general one, tag rows and search history rows. Both the search entry
 * and the tag rows are registered under scene 13.
 */
package com.m4399.biule.module.joke.tag.search;

import com.m4399.biule.R;
import com.m4399.biule.module.app.search.history.HistoryAdapterItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.base.recycler.empty.EmptyItemType;
import com.m4399.biule.module.joke.tag.EmptyTagItem;
import com.m4399.biule.module.joke.tag.TagItemCreator;

public class SearchAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new ColumnItemType(R.id.text));
        register(new TagSearchItem(R.id.search, 13));
        register(new EmptyTagItem(101));
        register(new EmptyItemType(R.id.empty));
        register(new TagItemCreator(R.id.tag, 13));
        register(new HistoryAdapterItem(R.id.history));
    }
}
