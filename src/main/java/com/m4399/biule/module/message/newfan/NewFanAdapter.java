/*
 * Adapter for the new-fans message list that combines divider rows with fan rows built by
 * FollowAdapterItem, the item type taken from the user home follow list.
 */
package com.m4399.biule.module.message.newfan;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

public class NewFanAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new DividerItemType(R.id.divider));
        register(new FollowAdapterItem(R.id.fan, 18));
    }
}
