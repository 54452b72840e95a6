/*
 * Recycler delegate that renders a MySubscriptionItem as a grid row: isFor matches that item type,
 * getLayoutId and newViewHolder supply the grid layout and holder, and every presenter request
 * returns a new MySubscriptionPresenter whatever the view type.
 */
package com.m4399.biule.module.joke.category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class MySubscriptionDelegate extends PresenterDelegate {
    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    public MySubscriptionDelegate(int viewType) {
        super(viewType);
    }

    /**
     * Typed as the contract presenter so callers get it without a cast.
     */
    public MySubscriptionContract.Presenter createPresenter(int viewType) {
        return new MySubscriptionPresenter();
    }

    @Override
    public boolean isFor(Object object) {
        return object instanceof MySubscriptionItem;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_grid;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new MySubscriptionViewHolder(view);
    }
}
