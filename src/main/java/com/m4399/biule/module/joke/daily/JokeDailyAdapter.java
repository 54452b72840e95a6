/*
 * Adapter for the daily joke page, registering a banner type keyed by R.id.banner and joke rows
 * keyed by R.id.joke.
 */
package com.m4399.biule.module.joke.daily;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.banner.BannerItemType;

/**
 * 瞎BB adapter
 */
public class JokeDailyAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new BannerItemType(R.id.banner));
        register(new JokeDailyItemDelegate(R.id.joke));
    }
}
