/*
 * Fight ranking screen: a pager under a toolbar. The constructor sets its name, title, pager id
 * and layout, and onInitAdapter then fills the tab adapter with two ranking pages.
 */
package com.m4399.biule.module.fight.rank;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;

public class FightRankFragment extends PagerFragment<FightRankContract.View, FightRankPresenter, Void>
        implements FightRankContract.View {
    public FightRankFragment() {
        initName("page.fight.rank");

        initTitleResource(R.string.photo_fight);
        initViewPagerId(R.id.pager_2);
        initLayoutId(R.layout.app_fragment_pager_with_toolbar);
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        // Two tabs, each a FightRankPage labelled by its string resource.
        adapter.add(new FightRankPage(R.string.favor_ranking));
        adapter.add(new FightRankPage(R.string.disfavor_ranking));
    }
}
