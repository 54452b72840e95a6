package com.m4399.biule.module.joke.tag.subscription;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.divider.DividerDelegate;
import com.m4399.biule.module.base.recycler.subhead.SubheadDelegate;
import com.m4399.biule.module.joke.tag.TagDelegate;

public class SubscriptionAdapter extends BaseAdapter {

    /**
     * This list has three item types, dividers, subheads and tags, and each one needs its delegate
     * registered here.
     */
    @Override
    public void onRegisterViewDelegate() {
        // 分块
        register(new DividerDelegate(R.id.divider));

        // 标题
        register(new SubheadDelegate(R.id.subhead));

        // 标签
        register(new TagDelegate(R.id.tag, 11));
    }
}
