/*
 * Recycler delegate for EntryPairModel rows: isFor selects items of that type, getLayoutId and
 * newViewHolder supply the two-entry layout and its holder, and every presenter request gets a new
 * EntryPairPresenter whatever the view type.
 */
package com.m4399.biule.module.joke.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class EntryPairDelegate extends PresenterDelegate {

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    public EntryPairDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_entry_pair;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new EntryPairViewHolder(view);
    }

    /**
     * Returns the narrower presentable type so callers need no cast.
     */
    public EntryPairItemPresentable createPresenter(int viewType) {
        return new EntryPairPresenter();
    }

    @Override
    public boolean isFor(Object object) {
        return object instanceof EntryPairModel;
    }
}
