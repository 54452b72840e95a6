/*
 * Adapter for the subscribed-tags list. It registers three row kinds: divider blocks, subheading
 * titles, and tag rows built by TagItemCreator with the extra argument 11.
 */
package com.m4399.biule.module.joke.tag.subscription;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.base.recycler.subhead.SubheadItemType;
import com.m4399.biule.module.joke.tag.TagItemCreator;

public class SubscriptionAdapter extends BaseAdapter {

    @Override
    public void onRegisterViewDelegate() {
        // 分块
        register(new DividerItemType(R.id.divider));

        // 标题
        register(new SubheadItemType(R.id.subhead));

        // 标签
        register(new TagItemCreator(R.id.tag, 11));
    }
}
