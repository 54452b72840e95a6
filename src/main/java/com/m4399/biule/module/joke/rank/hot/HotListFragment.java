/*
 * Recycler list for one hot-rank period, showing HotAdapter rows in the shared recycler layout;
 * the presenter reads the period back from the argument that newInstance stores.
 */
package com.m4399.biule.module.joke.rank.hot;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;

/**
 * 神贴榜Fragment。
 */
public class HotListFragment extends RecyclerFragment<HotListViewInterface, HotListPresenter> implements HotListViewInterface {

    @Override
    public String getName() {
        return "page.joke.rank.hot.list";
    }

    @Override
    public String getPageId() {
        return "page.id.joke.rank.hot";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_recycler;
    }

    @Override
    public BaseAdapter onCreateAdapter() {
        return new HotAdapter();
    }

    @Override
    public int onInitMode() {
        return 3;
    }

    /**
     * Build the fragment through this factory. It stores the period, a day count such as
     * HotTabPage.SEVEN_DAYS, under the key that HotListPresenter.onCreate reads.
     */
    public static HotListFragment newInstance(int period) {
        HotListFragment fragment = new HotListFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_RANK_PEROID", period);
        return fragment;
    }
}
