/*
 * Gives tip rows the app_item_tip layout, a TipViewHolder and a new TipPresenter per
 * createPresenter call, with position ignored.
 */
package com.m4399.biule.module.base.recycler.tip;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

/**
 * Tip item type.
 */
public class TipItemType extends PresenterDelegate {
    @Override
    public ItemPresenterInterface onCreatePresenter(int position) {
        return createPresenter(position);
    }

    public TipItemType(int typeId) {
        super(typeId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_tip;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new TipViewHolder(itemView);
    }

    public TipItemContract.Presenter createPresenter(int position) {
        return new TipPresenter();
    }
}
