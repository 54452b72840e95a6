/*
 * View holder that embeds a horizontal list inside one recycler item. onInitView builds a private
 * adapter with tag-cell and function-item delegates and attaches it through a horizontal
 * LinearLayoutManager; setDataSet then hands new item lists to that adapter. onFindView must run
 * first so that mRecycler exists when onInitView configures it.
 */
package com.m4399.biule.module.joke.category;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.app.main.explore.page.entry.FunctionItemFactory;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.CollectionView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.joke.tag.cell.TagCellAdapterItem;

import java.util.List;

public class MySubscriptionViewHolder
        extends PresenterViewHolder<MySubscriptionContract.View, MySubscriptionContract.Presenter, MySubscriptionItem>
        implements MySubscriptionContract.View {
    private LinearLayoutManager mLayoutManager;
    private CollectionView mRecycler;
    private GridAdapter mAdapter;

    public MySubscriptionViewHolder(View itemView) {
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

        // The inner adapter lays items out in a single horizontal row, not a grid.
        mAdapter = new GridAdapter();
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAdapter.setRouter(getRouter());
        mAdapter.registerViewDelegate();

        // No focusable.
        mRecycler.setFocusable(false);
        // Bind layout manager.
        mRecycler.setLayoutManager(mLayoutManager);
        // Bind adapter.
        mRecycler.setAdapter(mAdapter);
        mRecycler.setIntercept(true);
    }

    @Override
    public void setDataSet(List<AdapterItem> tagModels) {
        // Replaces the inner adapter's data; calling it before onInitView would hit a null
        // adapter.
        mAdapter.setDataSet(tagModels);
    }

    /**
     * Private adapter registering only the tag-cell and function-item delegates, under the tag and
     * enter view type ids.
     */
    private class GridAdapter extends BaseAdapter {
        @Override
        public void onRegisterViewDelegate() {
            register(new TagCellAdapterItem(R.id.tag, true));
            register(new FunctionItemFactory(R.id.enter, true));
        }
    }
}
