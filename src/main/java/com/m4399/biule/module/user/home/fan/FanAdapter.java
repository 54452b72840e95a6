package com.m4399.biule.module.user.home.fan;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.divider.DividerDelegate;
import com.m4399.biule.module.user.circle.follow.FanDelegate;

public class FanAdapter extends BaseAdapter {
    /**
     * Public so other classes can refer to the same fan row type key.
     */
    public static final int VIEW_TYPE_FAN = 1;

    @Override
    public void onRegisterViewDelegate() {
        register(new DividerDelegate(R.id.divider));
        register(new FanDelegate(VIEW_TYPE_FAN, 3));
    }
}
