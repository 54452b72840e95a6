/*
 * One adapter item class serves two kinds of row, chosen by the view type given at construction.
 * Type 101 gives the empty-home layout and claims EmptyItem entries. Any other type, such as the
 * 102 that HomeFragment registers, gives the no-more layout and claims NoMoreEntry entries.
 */
package com.m4399.biule.module.user.home;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;
import com.m4399.biule.module.base.recycler.nomore.NoMoreAdapterItem;
import com.m4399.biule.module.base.recycler.nomore.NoMoreEntry;

public class HomeEmptyItem extends NoMoreAdapterItem {
    public HomeEmptyItem(int viewType) {
        super(viewType);
    }

    @Override
    public int getLayoutId() {
        return (getViewType() == 101
                ? R.layout.app_item_user_home_empty
                : R.layout.app_item_user_home_no_more);
    }

    @Override
    public boolean isFor(Object what) {
        return (getViewType() == 101
                ? what instanceof EmptyItem
                : what instanceof NoMoreEntry);
    }
}
