/*
 * Recycler fragment that shows one fight ranking list. It registers view delegates for tip, rank
 * and divider items. newInstance stores the ranking type as a fragment argument for later reading.
 */
package com.m4399.biule.module.fight.rank;

import com.m4399.biule.R;
import com.m4399.biule.module.base.rank.RankAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.base.recycler.tip.TipItemType;

/**
 * 照片决斗排行榜
 */
public class FightRanklistFragment extends RecyclerFragment<FightRanklistContract.View, FightRanklistPresenter>
        implements FightRanklistContract.View {
    public FightRanklistFragment() {
        initName("page.fight.rank.ranklist");
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new TipItemType(R.id.tip));
        registerViewDelegate(new RankAdapter(R.id.rank));
        registerViewDelegate(new DividerItemType(R.id.divider));
    }

    /**
     * @param type 排行榜的类型：好笑或是不好笑
     */
    public static FightRanklistFragment newInstance(int type) {
        final FightRanklistFragment fragment = new FightRanklistFragment();
        // The type is stored under this exact key, so any reader must use the same string.
        fragment.setArgument("com.m4399.biule.extra.FIGHT_RANK_TYPE", type);
        return fragment;
    }
}
