/*
 * Registers the row kinds a master-rank list is built from: tip, ranked user, divider and the
 * current user's own row, after the base registrations.
 */
package com.m4399.biule.module.joke.rank.master;

import com.m4399.biule.R;
import com.m4399.biule.module.base.rank.RankAdapter;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.base.recycler.tip.TipItemType;

/**
 * 高手榜Adapter。
 */
public class MasterAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        super.onRegisterViewDelegate();
        register(new TipItemType(R.id.tip));
        register(new RankAdapter(R.id.rank));
        register(new DividerItemType(R.id.divider));
        // Matches MyRankUser items, the header row that MasterRankRequest adds first.
        register(new MyRankDelegate(R.id.my));
    }
}
