/*
 * Recycler adapter whose rows are either dividers or RecommendCommonDelegate rows under R.id.same;
 * this adapter registers no other delegate.
 */
package com.m4399.biule.module.user.home.follow;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.circle.recommend.common.RecommendCommonDelegate;

public class FollowAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new DividerItemType(R.id.divider));
        register(new RecommendCommonDelegate(R.id.same));
    }
}
