/*
 * Recycler list for one master-rank period, showing MasterAdapter rows in the shared recycler
 * layout; the period reaches the presenter through the argument that newInstance sets.
 */
package com.m4399.biule.module.joke.rank.master;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;

/**
 * 高手榜Fragment。
 */
public class MasterListFragment extends RecyclerFragment<MasterListViewInterface, MasterListPresenter>
        implements MasterListViewInterface {

    @Override
    public String getName() {
        return "page.joke.rank.master.list";
    }

    @Override
    public String getPageId() {
        return "page.id.joke.rank.master";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_recycler;
    }

    @Override
    public BaseAdapter onCreateAdapter() {
        return new MasterAdapter();
    }

    @Override
    public int onInitMode() {
        return 3;
    }

    /**
     * Stores the day count under the key that MasterListPresenter.onCreate reads; a fragment built
     * without this factory has no period argument.
     */
    public static MasterListFragment newInstance(int period) {
        MasterListFragment fragment = new MasterListFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_RANK_PEROID", period);
        return fragment;
    }
}
