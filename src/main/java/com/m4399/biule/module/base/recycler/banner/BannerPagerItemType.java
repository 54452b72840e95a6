/*
 * Adapter delegate for carousel rows. isFor claims BannerPager items, and each row uses the
 * app_item_banner_pager layout in a BannerPagerViewHolder with a BannerPagerPresenter.
 */
package com.m4399.biule.module.base.recycler.banner;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class BannerPagerItemType extends PresenterDelegate {
    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return newPresenter(viewType);
    }

    public BannerPagerItemType(int type) {
        super(type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_banner_pager;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View inflate) {
        return new BannerPagerViewHolder(inflate);
    }

    /**
     * viewType is ignored, and each call returns a new presenter.
     */
    public BannerPagerItemPresentable newPresenter(int viewType) {
        return new BannerPagerPresenter();
    }

    @Override
    public boolean isFor(Object item) {
        return item instanceof BannerPager;
    }
}
