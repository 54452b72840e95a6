/*
 * Shows the hhxb entries as a horizontally scrolling list nested inside one column row. onFindView
 * locates the inner CollectionView, and onInitView wires it to a private GridAdapter. setDataSet
 * replaces that adapter's data whenever the presenter binds a row.
 */
package com.m4399.biule.module.joke.column.hhxb;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.CollectionView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.joke.column.hhxb.item.ColumnHhxbItemFactory;

import java.util.List;

/**
 * 专栏哈哈笑报数据对应的 ViewHolder。
 */
public class ColumnHhxbViewHolder
        extends PresenterViewHolder<ColumnHhxbContract.View, ColumnHhxbContract.Presenter, ColumnHhxbData>
        implements ColumnHhxbContract.View {
    private CollectionView mRecycler;
    private GridAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    public ColumnHhxbViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mRecycler = (CollectionView) findView(R.id.recycler);
    }

    @Override
    public void onInitView() {
        // mRecycler is used here, so onFindView must have run first, and the adapter's delegates
        // are registered before the adapter is attached.
        super.onInitView();
        mAdapter = new GridAdapter();
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAdapter.setRouter(getRouter());
        mAdapter.registerViewDelegate();
        // The inner list is not focusable, so it does not take focus within the outer list.
        mRecycler.setFocusable(false);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setIntercept(true);
        mRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void setDataSet(List<AdapterItem> items) {
        // This needs mAdapter, which exists only after onInitView has run.
        mAdapter.setDataSet(items);
    }

    /**
     * Grid 专用的 Adapter。
     */
    private class GridAdapter extends BaseAdapter {
        /**
         * Every entry in the strip is rendered by ColumnHhxbItemFactory under the hhxb view type.
         */
        @Override
        public void onRegisterViewDelegate() {
            register(new ColumnHhxbItemFactory(R.id.hhxb));
        }
    }
}
