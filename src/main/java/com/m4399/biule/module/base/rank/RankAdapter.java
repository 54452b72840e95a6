/*
 * Builds rank-list rows where each item's view type is itself a layout resource: the champion
 * layout for rank 1 and the plain rank layout otherwise. getLayoutRes hands that type back
 * unchanged, so the two methods must stay in step. Every row gets a RankViewHolder and a fresh
 * RankPresenter, whatever its type.
 */
package com.m4399.biule.module.base.rank;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.PresenterDelegate;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;

public class RankAdapter extends PresenterDelegate {
    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    public RankAdapter(int layout) {
        super(layout);
    }

    public RankAdapter(int layout, int emptyLayout) {
        super(layout, emptyLayout);
    }

    @Override
    public int getViewType(AdapterItem item) {
        // The cast throws ClassCastException for any item that is not a RankItem.
        return ((RankItem) item).isChampion() ?
                R.layout.app_item_rank_champion : R.layout.app_item_rank;
    }

    @Override
    public int getLayoutRes(int viewType) {
        return viewType;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new RankViewHolder<>(view);
    }


    public RankItemContract.Presenter createPresenter(int viewType) {
        return new RankPresenter();
    }
}
