/*
 * Recycler adapter for the user home list. It registers delegates for the profile, two empty-state
 * types, subheads, jokes and entries, and each register call ties one view type id to one
 * delegate.
 */
package com.m4399.biule.module.user.home;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.entry.EntryItemType;
import com.m4399.biule.module.base.recycler.subhead.SubheadItemType;
import com.m4399.biule.module.joke.JokeViewDelegate;
import com.m4399.biule.module.user.home.profile.ProfileItemDelegate;

public class HomeAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new ProfileItemDelegate(R.id.profile));

        // The same delegate class is registered twice, under ids 101 and 102, which gives two
        // separate view types.
        register(new HomeEmptyItem(101));
        register(new HomeEmptyItem(102));
        register(new SubheadItemType(R.id.subhead));
        register(new JokeViewDelegate(R.id.joke, 17));
        register(new EntryItemType(R.id.entry));
    }
}
