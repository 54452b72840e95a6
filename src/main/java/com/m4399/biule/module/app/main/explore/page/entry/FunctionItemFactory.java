/*
 * Plugs function entries into the recycler delegate scheme, supplying a layout, a view holder and
 * a new presenter for each item type.
 */
package com.m4399.biule.module.app.main.explore.page.entry;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class FunctionItemFactory extends PresenterDelegate {
    private boolean mySubscription = false;

    public FunctionItemFactory(int type) {
        super(type);
    }

    public FunctionItemFactory(int type, boolean mySubscription) {
        super(type);
        this.mySubscription = mySubscription;
    }


    @Override
    public ItemPresenterInterface onCreatePresenter(int type) {
        return createPresenter(type);
    }

    @Override
    public int getLayoutId() {
        // The my-subscription flag picks the alternative layout; both layouts are bound by the
        // same view holder.
        return mySubscription ? R.layout.app_item_my_subscription_entry : R.layout.app_item_explore_entry;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new FunctionViewHolder(itemView);
    }

    /**
     * The type is ignored; every type gets a plain function presenter.
     */
    public FunctionContract.Presenter createPresenter(int type) {
        return new FunctionPresenter();
    }
}
