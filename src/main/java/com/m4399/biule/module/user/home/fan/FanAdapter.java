/*
 * Recycler adapter with divider rows and FollowAdapterItem rows. The public VIEW_TYPE_FAN constant
 * is the view type those rows must carry to reach that delegate.
 */
package com.m4399.biule.module.user.home.fan;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

public class FanAdapter extends BaseAdapter {
    public static final int VIEW_TYPE_FAN = 1;

    @Override
    public void onRegisterViewDelegate() {
        register(new DividerItemType(R.id.divider));
        register(new FollowAdapterItem(VIEW_TYPE_FAN, 3));
    }
}
