/*
 * Pager fragment for received funnies, using the layout with a toolbar. onInitAdapter fills the
 * TabPagerAdapter with two tabs, and FunnyPresenter supplies the rest of the behaviour through
 * PagerPresenter.
 */
package com.m4399.biule.module.message.funny;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;
import com.m4399.biule.module.message.funny.page.FunnyPageFragment;
import com.m4399.biule.module.message.funny.page.FunnyPagePager;

/**
 * 收到的好笑：好笑在前，斗图在后。
 */
public class FunnyFragment extends PagerFragment<FunnyContract.View, FunnyPresenter, Void>
        implements FunnyContract.View {

    public FunnyFragment() {
        initName("page.message.funny.pager");
        initTitleResource(R.string.received_funny);
        initLayoutId(R.layout.app_fragment_pager_with_toolbar);
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        // Both tabs use FunnyPagePager and differ only in their title and in the FunnyPageFragment
        // type constant passed in.
        adapter.add(new FunnyPagePager(R.string.user_funny_tab_joke, FunnyPageFragment.TYPE_JOKE_FUNNY));
        adapter.add(new FunnyPagePager(R.string.user_funny_tab_doutu, FunnyPageFragment.TYPE_DOUTU_FUNNY));
    }
}
