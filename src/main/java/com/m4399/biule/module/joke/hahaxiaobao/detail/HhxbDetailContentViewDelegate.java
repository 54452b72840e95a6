/*
 * Registers the hhxb detail content row. It claims any HhxbDetailContentItem, inflates
 * app_item_hhxb_detail into an HhxbDetailContentViewHolder and gives each row an
 * HhxbDetailContentPresenter.
 */
package com.m4399.biule.module.joke.hahaxiaobao.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class HhxbDetailContentViewDelegate extends PresenterDelegate {
    public HhxbDetailContentViewDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int position) {
        return newPresenter(position);
    }

    public HhxbDetailContentPresenter newPresenter(int position) {
        return new HhxbDetailContentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_hhxb_detail;
    }

    @Override
    public boolean isFor(Object item) {
        return item instanceof HhxbDetailContentItem;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new HhxbDetailContentViewHolder(itemView);
    }

}
