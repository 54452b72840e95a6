/*
 * Pager screen for the hot ranking. It sets its name, layout and title in the constructor and
 * sends taps on the rule text to the presenter. It fills the tab adapter with one HotTabPage per
 * period, and each page builds its own list fragment.
 */
package com.m4399.biule.module.joke.rank.hot;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;

/**
 * 神贴榜Fragment。
 */
public class HotFragment extends PagerFragment<HotViewInterface, HotPresenter, Void>
        implements View.OnClickListener, HotViewInterface {

    private TextView mRule;

    public HotFragment() {
        initName("page.joke.rank.hot");
        initLayoutId(R.layout.app_fragment_joke_rank);
        initTitleResource(R.string.joke_hot);
    }

    @Override
    public void onFindView() {
        // The base lookup runs first; mRule comes from the same layout and must be found before
        // onInitView attaches its listener.
        super.onFindView();
        mRule = (TextView) findView(R.id.rule);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mRule.setOnClickListener(wrap(this));
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        // Only the yesterday and seven-day tabs are added, so the scheme tab parameter selects
        // position 0 or 1.
        adapter
                .add(new HotTabPage(R.string.yesterday))
                .add(new HotTabPage(R.string.sevenday));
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
