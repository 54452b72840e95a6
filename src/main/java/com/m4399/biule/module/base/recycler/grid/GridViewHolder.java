/*
 * Hosts a nested RecyclerView grid inside one list row. onInitView builds the adapter, layout
 * manager and decoration once, then setSpanCount and setDataSet apply each bound GridData. The
 * column count is kept in both the layout manager and the item decoration. setDataSet uses the
 * layout manager's count, so the count must be set before the data. The inner adapter is given the
 * emotion and column-series item types registered in GridAdapter.
 */
package com.m4399.biule.module.base.recycler.grid;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.GridItemDecoration;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.emotion.EmotionItemType;
import com.m4399.biule.module.joke.column.series.ColumnSeriesItemFactory;
import com.m4399.biule.util.CollectionUtils;

import java.util.Collection;
import java.util.List;

public class GridViewHolder extends PresenterViewHolder<GridItemContract.View, GridItemContract.Presenter, GridData>
        implements GridItemContract.View {
    private RecyclerView mRecycler;
    private GridLayoutManager mLayoutManager;
    private GridAdapter mAdapter;
    /**
     * Kept as a field so setSpanCount can update its column count together with the layout
     * manager's.
     */
    private GridItemDecoration mItemDecoration = new GridItemDecoration(0);

    public GridViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mRecycler = findView(R.id.recycler);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mAdapter = new GridAdapter();
        // Starts with one column; setSpanCount replaces it once an item is bound.
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the span count at call time, so per-position span sizes follow later
                // setSpanCount calls.
                return mAdapter.getSpanSize(position, mLayoutManager.getSpanCount());
            }
        });
        mAdapter.setRouter(getRouter());
        mAdapter.registerViewDelegate();

        // Keeps the nested grid from taking focus.
        mRecycler.setFocusable(false);
        mRecycler.addItemDecoration(mItemDecoration);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void setDataSet(List<AdapterItem> dataSet) {
        // The list, its size and the current column count go to fillBlankItems before the adapter
        // receives the list.
        RecyclerListPresenter.fillBlankItems(dataSet, CollectionUtils.size((Collection) dataSet), mLayoutManager.getSpanCount());
        mAdapter.setDataSet(dataSet);
    }

    @Override
    public void setSpanCount(int spanCount) {
        mItemDecoration.setSpanCount(spanCount);
        mLayoutManager.setSpanCount(spanCount);
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public void onRegisterViewDelegate() {
            register(new EmotionItemType(R.id.emotion));
            register(new ColumnSeriesItemFactory(R.id.series));
        }
    }
}
