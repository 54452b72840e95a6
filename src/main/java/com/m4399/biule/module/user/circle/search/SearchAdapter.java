/*
 * Recycler adapter whose only registered delegate renders divider rows under the R.id.divider view
 * type.
 */
package com.m4399.biule.module.user.circle.search;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;

public class SearchAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new DividerItemType(R.id.divider));
    }
}
