/*
 * Plugs UserCell items into the recycler. isFor claims any UserCell, and the delegate then
 * inflates app_item_user_cell, wraps it in a UserCellViewHolder and supplies a UserCellPresenter.
 */
package com.m4399.biule.module.user.cell;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class UserCellFactory extends PresenterDelegate {

    public UserCellFactory(int viewType) {
        super(viewType);
    }

    public UserCellFactory(int viewType, int scene) {
        super(viewType, scene);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_user_cell;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new UserCellViewHolder(itemView);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int position) {
        return createPresenter(position);
    }

    /**
     * onCreatePresenter routes through this public method, so a subclass can override it to supply
     * another UserCellPresenterInterface; the position argument is not used here.
     */
    public UserCellPresenterInterface createPresenter(int position) {
        return new UserCellPresenter();
    }

    @Override
    public boolean isFor(Object item) {
        return item instanceof UserCell;
    }
}
