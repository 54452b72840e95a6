/*
 * Registers a divider delegate and a follow-user row delegate, so that the divider and user items
 * built by RecommendTagUsersRequest can be drawn.
 */
package com.m4399.biule.module.user.circle.recommend;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

public class RecommendAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new DividerItemType(R.id.divider));
        // The 2 is passed to FollowAdapterItem as it stands; the search screen passes 5 or 28 in
        // the same position.
        register(new FollowAdapterItem(R.id.follow, 2));
    }
}
