/*
 * Registers hhxb joke rows with the recycler. It claims any HhxbItemModel, inflates
 * app_item_joke_category into an HhxbItemViewHolder and supplies an HhxbItemPresenter.
 */
package com.m4399.biule.module.joke.hahaxiaobao;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class HhxbItemViewDelegate extends PresenterDelegate {
    public HhxbItemViewDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int type) {
        return newPresenter(type);
    }

    @Override
    public boolean isFor(Object item) {
        // instanceof also matches any subclass of HhxbItemModel.
        return item instanceof HhxbItemModel;
    }

    public HhxbItemPresenter newPresenter(int type) {
        return new HhxbItemPresenter();
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new HhxbItemViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_joke_category;
    }
}
