/*
 * Registers the two row kinds the hot-rank list shows: joke rows, and tip rows such as the rule
 * tip placed at the head of an empty result.
 */
package com.m4399.biule.module.joke.rank.hot;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.tip.TipItemType;
import com.m4399.biule.module.joke.JokeViewDelegate;

/**
 * 周期神贴榜Adapter。
 */
public class HotAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        register(new JokeViewDelegate(R.id.joke, 15));
        register(new TipItemType(R.id.tip));
    }
}
