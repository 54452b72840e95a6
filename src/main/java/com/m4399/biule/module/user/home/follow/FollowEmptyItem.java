package com.m4399.biule.module.user.home.follow;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.empty.EmptyItemType;

/**
 * Empty item of the follow list, providing a button to search users to follow.
 */
public class FollowEmptyItem extends EmptyItemType {
    public FollowEmptyItem(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        // Layout for the empty state whose button opens user search.
        return R.layout.app_item_user_home_follow_empty;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(View itemView) {
        // The view type comes from the caller; FollowFragment uses 101.
        return new FollowEmptyViewHolder(itemView);
    }
}
