/*
 * Describes a menu row with an icon and a name. The delegate supplies the app_item_menu layout,
 * wraps each inflated row in a MenuViewHolder, and gives each row its own MenuItemPresenter. That
 * presenter binds a MenuEntry to the holder and handles its clicks.
 */
package com.m4399.biule.module.base.recycler.menu;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

/**
 * Simple Adapter Item that draw an icon with a description list.
 * Usually be used to draw menus.
 * The presenter is {@link com.m4399.biule.module.base.recycler.menu.MenuItemPresenter}.
 * */

public class MenuAdapterItem extends PresenterDelegate {
    public MenuAdapterItem(int type) {
        super(type);
    }

    public MenuAdapterItem(int type, @LayoutRes int layoutRes) {
        super(type, layoutRes);
    }

    @Override
    public
    @LayoutRes
    int getLayoutId() {
        return R.layout.app_item_menu;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new MenuViewHolder(itemView);
    }

    /**
     * Returns a new MenuItemPresenter on every call, so rows never share presenter state;
     * subclasses can override this to give menus their own click behaviour.
     */
    public MenuItemContract.Presenter createPresenter(int position) {
        return new MenuItemPresenter();
    }

    /**
     * Passes the view type straight through as the createPresenter argument.
     */
    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }
}
