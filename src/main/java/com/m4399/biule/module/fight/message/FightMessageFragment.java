/*
 * Message pager under a toolbar layout with three tabs, one each for favor, disfavor and notice.
 * Each page is built from only its title string resource, and the tabs are added in that order.
 */
package com.m4399.biule.module.fight.message;

import android.support.annotation.NonNull;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;

/**
 * 火拼信息
 */
public class FightMessageFragment extends PagerFragment<FightMessageContract.View, a_2, Void>
        implements FightMessageContract.View {
    public FightMessageFragment() {
        initName("page.fight.message");
        initTitleResource(R.string.photo_fight);
        initViewPagerId(R.id.pager_3);
        initLayoutId(R.layout.app_fragment_pager_with_toolbar);
    }

    @Override
    protected void onInitAdapter(@NonNull TabPagerAdapter adapter) {
        adapter.add(new c(R.string.favor));
        adapter.add(new c(R.string.disfavor));
        adapter.add(new c(R.string.notice));
    }
}
