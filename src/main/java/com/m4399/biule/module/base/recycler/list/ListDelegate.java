/*
 * Supplies the nested list row layout, a ListViewHolder and a ListPresenter for ListData items,
 * which isFor alone accepts.
 */
package com.m4399.biule.module.base.recycler.list;

import android.support.v7.widget.RecyclerView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class ListDelegate extends PresenterDelegate {
    public ListDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_list;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(android.view.View itemView) {
        return new ListViewHolder(itemView);
    }

    /**
     * Goes through createPresenter, so a different presenter can be supplied by overriding that
     * one public method.
     */
    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    public ListContract.Presenter createPresenter(int viewType) {
        return new ListPresenter();
    }

    @Override
    public boolean isFor(Object data) {
        return data instanceof ListData;
    }
}
