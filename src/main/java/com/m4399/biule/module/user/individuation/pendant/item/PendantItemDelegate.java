/*
 * Plugs pendant cells into the recycler. It claims any PendantItem, inflates
 * app_item_user_pendant, wraps the view in a PendantViewHolder and pairs it with a new
 * PendantItemPresenter. The view type comes from the constructor argument, which PendantFragment
 * passes as R.id.pendant.
 */
package com.m4399.biule.module.user.individuation.pendant.item;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class PendantItemDelegate extends PresenterDelegate {
    public PendantItemDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_user_pendant;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new PendantViewHolder(itemView);
    }

    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    public PendantItemContract.Presenter createPresenter(int viewType) {
        return new PendantItemPresenter();
    }

    @Override
    public boolean isFor(Object object) {
        return object instanceof PendantItem;
    }
}
