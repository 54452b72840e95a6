/*
 * Pager screen for the master ranking. It sets its name, layout and title in the constructor and
 * sends taps on the rule text to MasterPresenter.openRule. It fills the tab adapter with
 * yesterday, three-day and seven-day MasterTabPage entries, and each one builds its own list
 * fragment.
 */
package com.m4399.biule.module.joke.rank.master;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;

/**
 * 高手榜Fragment。
 */
public class MasterFragment extends PagerFragment<MasterViewInterface, MasterPresenter, Void>
        implements View.OnClickListener, MasterViewInterface {

    private TextView mRule;

    public MasterFragment() {
        initName("page.joke.rank.master");
        initLayoutId(R.layout.app_fragment_joke_rank);
        initTitleResource(R.string.funny_master_ranklist);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        // mRule is looked up after the base views and must be found before onInitView attaches the
        // listener.
        mRule = (TextView) findView(R.id.rule);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mRule.setOnClickListener(wrap(this));
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        // This order sets tab positions 0, 1 and 2, which the scheme tab parameter selects.
        adapter
                .add(new MasterTabPage(R.string.yesterday))
                .add(new MasterTabPage(R.string.threeday))
                .add(new MasterTabPage(R.string.sevenday));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rule:
                getPresenter().openRule();
                break;
            default:
                break;
        }
    }
}
