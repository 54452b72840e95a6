package com.m4399.biule.module.message.newfan;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.divider.DividerDelegate;
import com.m4399.biule.module.user.circle.follow.FanDelegate;

public class NewFanAdapter extends BaseAdapter {
    /**
     * New-fan messages show fan rows separated by dividers, and both item types need delegates.
     */
    @Override
    public void onRegisterViewDelegate() {
        register(new DividerDelegate(R.id.divider));
        register(new FanDelegate(R.id.fan, 18));
    }
}
