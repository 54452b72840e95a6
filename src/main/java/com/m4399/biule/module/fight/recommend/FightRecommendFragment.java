/*
 * Shows a fight's recommended images as a recycler list under a toolbar, rendering each row
 * through the fight detail item factory. newInstance stores the fight id in the arguments for the
 * presenter to read.
 */
package com.m4399.biule.module.fight.recommend;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.fight.detail.item.FightDetailItemFactory;

/**
 * 斗图热图二级页面
 */
public class FightRecommendFragment extends RecyclerFragment<FightRecommendContract.View, FightRecommendPresenter>
        implements FightRecommendContract.View {
    public FightRecommendFragment() {
        initName("fight.recommend");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.recommend);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new FightDetailItemFactory(R.id.fight_detail));
    }

    public static FightRecommendFragment newInstance(int fightId) {
        FightRecommendFragment fragment = new FightRecommendFragment();
        // The key must match the one FightRecommendPresenter.onCreate reads, or Bundle.getInt
        // there returns 0.
        fragment.setArgument("com.m4399.biule.extra.FIGHT_ID", fightId);
        return fragment;
    }
}
