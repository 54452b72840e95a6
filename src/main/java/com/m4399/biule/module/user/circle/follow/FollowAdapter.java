/*
 * Registers the item types the follow list can show: dividers, recommendation cells, follow rows
 * and fan rows. Each is registered under its own key.
 */
package com.m4399.biule.module.user.circle.follow;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.circle.recommend.common.RecommendCommonDelegate;

public class FollowAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new DividerItemType(R.id.divider));
        register(new RecommendCommonDelegate(R.id.recommend));
        // FollowDelegate is keyed by the literal 101 rather than by a resource id.
        register(new FollowDelegate(101));
        register(new FanDelegate(R.id.follow, 1));
    }
}
