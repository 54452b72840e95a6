/*
 * The adapter for the verified-users list. It registers delegates for the three row kinds that
 * VerifiedPresenter builds: a banner, a column heading and a user row, each tied to its own view
 * id.
 */
package com.m4399.biule.module.user.verify;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.banner.BannerItemType;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;

public class VerifiedAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new BannerItemType(R.id.banner, 7));
        register(new ColumnItemType(R.id.text));
        register(new FollowAdapterItem(R.id.user, 7));
    }
}
