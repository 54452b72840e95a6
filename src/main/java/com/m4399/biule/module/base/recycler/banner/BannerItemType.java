/*
 * Adapter delegate for standalone Banner rows. getViewType returns a layout resource as the view
 * type, and getLayoutRes hands it back unchanged, so the small or large layout is inflated
 * directly. Each row gets a BannerViewHolder and a new BannerItemPresenter.
 */
package com.m4399.biule.module.base.recycler.banner;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class BannerItemType extends PresenterDelegate {
    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return newPresenter(viewType);
    }

    public BannerItemType(int type) {
        super(type);
    }

    public BannerItemType(int type, int layout) {
        super(type, layout);
    }

    @Override
    public int getViewType(AdapterItem item) {
        // Because the layout id doubles as the view type, small and large banners land in separate
        // RecyclerView view types.
        return ((Banner) item).isSmall()
                ? R.layout.app_item_banner_small
                : R.layout.app_item_banner;
    }

    @Override
    public int getLayoutRes(int type) {
        return type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_banner;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View inflate) {
        return new BannerViewHolder(inflate);
    }

    @Override
    public boolean isFor(Object item) {
        return item instanceof Banner;
    }

    public BannerItemPresentable newPresenter(int viewType) {
        return new BannerItemPresenter();
    }
}
