/*
 * Shows recommended fights as a horizontally scrolling strip inside a single row. The holder finds
 * an inner CollectionView and sets it up with a horizontal linear layout and a private adapter
 * that registers FightRecommendItemViewDelegate for the tiles. It then forwards each data set from
 * its presenter to that adapter. onFindView has to run before onInitView, because the setup uses
 * mRecycler.
 */
package com.m4399.biule.module.fight.detail.recommend;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.CollectionView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.fight.detail.recommend.item.FightRecommendItemViewDelegate;
import com.m4399.biule.util.DensityUtils;

import java.util.List;

public class FightRecommendViewHolder
        extends PresenterViewHolder<
        FightRecommendContract.View,
        FightRecommendContract.Presenter,
        FightRecommendList>
        implements FightRecommendContract.View {
    private CollectionView mRecycler;
    private GridAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;

    public FightRecommendViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        // onInitView dereferences this field straight away, so the inflated layout must contain a
        // CollectionView with this id.
        mRecycler = (CollectionView) findView(R.id.recycler);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mAdapter = new GridAdapter();
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAdapter.setRouter(getRouter());
        // Registers the adapter's delegates, which for GridAdapter means the single tile delegate
        // added in its onRegisterViewDelegate.
        mAdapter.registerViewDelegate();
        mRecycler.setFocusable(false);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setBackgroundColor(Biule.getColorResource(R.color.white));
        mRecycler.setIntercept(true);

        // Adds an 8 dp left inset, converted to pixels for the screen density, and leaves the
        // other sides at zero.
        mRecycler.setPadding(DensityUtils.dpToPx(getContext(), 8f), 0, 0, 0);
        mRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public void onRegisterViewDelegate() {
            register(new FightRecommendItemViewDelegate(R.id.fight_detail_recommend_item));
        }
    }

    @Override
    public void setDataSet(List<AdapterItem> items) {
        // Receives the list the presenter has already capped at ten. mAdapter is only created in
        // onInitView, so this must not be called before that.
        mAdapter.setDataSet(items);
    }
}
