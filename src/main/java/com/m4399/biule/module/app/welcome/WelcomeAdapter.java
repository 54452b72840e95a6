/*
 * Registers three item types for the welcome list, each tied to a view id: text columns, follow
 * items and tag items. The numeric arguments pass through unchanged.
 */
package com.m4399.biule.module.app.welcome;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.joke.tag.TagItemCreator;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

public class WelcomeAdapter extends BaseAdapter {

    @Override
    public void onRegisterViewDelegate() {
        register(new ColumnItemType(R.id.text));
        register(new FollowAdapterItem(R.id.follow, 14));
        register(new TagItemCreator(R.id.tag, 14));
    }
}
