/*
 * Adapter delegate for one search history row: it supplies the row layout, wraps the row view in a
 * HistoryViewHolder and gives each row a new HistoryItemPresenter. The scene and optional position
 * go to the base delegate.
 */
package com.m4399.biule.module.app.search.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class HistoryAdapterItem extends PresenterDelegate {
    @Override
    public ItemPresenterInterface onCreatePresenter(int position) {
        return newPresenter(position);
    }

    public HistoryAdapterItem(int scene) {
        super(scene);
    }

    public HistoryAdapterItem(int scene, int position) {
        super(scene, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_search_history;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new HistoryViewHolder(itemView);
    }

    public HistoryItemContract.Presenter newPresenter(int position) {
        return new HistoryItemPresenter();
    }
}
