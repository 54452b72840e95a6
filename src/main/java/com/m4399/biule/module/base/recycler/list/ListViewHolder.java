/*
 * Hosts a horizontal nested RecyclerView with its own ListAdapter; onInitView builds it once and
 * showList swaps in each bound item's data set.
 */
package com.m4399.biule.module.base.recycler.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

import java.util.List;

/**
 * ViewHolder for a list.
 */
public class ListViewHolder extends PresenterViewHolder<ListContract.View, ListContract.Presenter, ListData>
        implements ListContract.View {
    private RecyclerView mRecycler;
    private BaseAdapter mAdapter;

    public ListViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mRecycler = findView(R.id.recycler);
    }

    @Override
    public void onInitView() {
        // Opting out of recycling keeps this holder and its nested adapter from being reused for
        // other rows.
        setIsRecyclable(false);
        mAdapter = new ListAdapter();
        mAdapter.setRouter(getRouter());
        mAdapter.registerViewDelegate();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    public void showList(List<AdapterItem> dataSet) {
        // Ignores data that arrives before onInitView has created the adapter.
        if (mAdapter != null) {
            mAdapter.setDataSet(dataSet);
        }
    }
}
