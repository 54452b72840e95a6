/*
 * Plugs theme cells into the recycler: it accepts ThemeItemData objects, inflates the theme item
 * layout, wraps it in a ThemeViewHolder and pairs every view type with a new ThemeItemPresenter.
 */
package com.m4399.biule.module.user.home.theme.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class ThemeItemFactory extends PresenterDelegate {
    public ThemeItemFactory(int spanCount) {
        super(spanCount);
    }

    /**
     * The view type is ignored, so each call yields a separate presenter instance.
     */
    public ThemeItemContract.Presenter createPresenter(int viewType) {
        return new ThemeItemPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_user_home_theme;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new ThemeViewHolder(view);
    }

    /**
     * Decides which adapter items this delegate handles: only ThemeItemData instances.
     */
    @Override
    public boolean isFor(Object object) {
        return object instanceof ThemeItemData;
    }

    @Override
    public int getViewType(AdapterItem item) {
        return super.getViewType(item);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }
}
