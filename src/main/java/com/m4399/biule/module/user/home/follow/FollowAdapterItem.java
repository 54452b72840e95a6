/*
 * Recycler delegate that claims FollowUserModel items, inflates the circle-follow item layout into
 * a FollowViewHolder, and pairs each item with a FollowItemPresenter.
 */
package com.m4399.biule.module.user.home.follow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.ItemPresenterInterface;
import com.m4399.biule.module.base.recycler.PresenterDelegate;

public class FollowAdapterItem extends PresenterDelegate {
    @Override
    public ItemPresenterInterface onCreatePresenter(int viewType) {
        return createPresenter(viewType);
    }

    public FollowAdapterItem(int viewType) {
        super(viewType);
    }

    public FollowAdapterItem(int viewType, int subType) {
        super(viewType, subType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_item_user_circle_follow;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        return new FollowViewHolder(itemView);
    }

    @Override
    public boolean isFor(Object model) {
        // Only FollowUserModel instances, subclasses included, match this delegate.
        return model instanceof FollowUserModel;
    }

    /**
     * Every call returns a new FollowItemPresenter; viewType plays no part in the choice.
     */
    public FollowItemPresentable createPresenter(int viewType) {
        return new FollowItemPresenter();
    }
}
