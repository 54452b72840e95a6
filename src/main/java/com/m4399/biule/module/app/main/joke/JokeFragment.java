/*
 * Shows jokes as tabbed pages. The presenter loads a list of tab delegates, onLoaded replaces the
 * pager's pages with them, and the review button passes control to the presenter.
 */
package com.m4399.biule.module.app.main.joke;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.app.main.MainItemHolder;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabDelegate;
import com.m4399.biule.module.base.pager.TabPagerAdapter;
import com.m4399.biule.module.base.pager.TabView;

import java.util.List;

/**
 * 笑话页面
 */
public class JokeFragment extends PagerFragment<JokeViewInterface, JokePresenter, List<TabDelegate>> implements View.OnClickListener, JokeViewInterface {

    private RelativeLayout mReView;

    public JokeFragment() {
        initName("page.main.joke");
        initLayoutId(R.layout.app_fragment_main_joke);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mReView = (RelativeLayout) findView(R.id.review);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        mReView.setOnClickListener(wrap(this));
    }

    @Override
    public void onLoaded(List<TabDelegate> tags) {
        TabPagerAdapter adapter = getAdapter();
        // Clearing first makes each load replace the pages instead of appending to them.
        adapter.clearQuietly();
        adapter.addAll(tags);
    }

    @Override
    public void onPageSelected(TabLayout.Tab tab, int newPosition) {
        // 选中第4个位置的标签时，隐藏未读提醒
        if (newPosition == 4) {
            // Position 4 is the fifth tab, counting from zero. The cast requires that tab's custom
            // view to be a TabView.
            TabView view = (TabView) tab.getCustomView();
            view.hideUnread();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.review:
                getPresenter().startJokeReview();
                break;
        }
    }

    @Override
    public void showGuide() {
        // A sticky post reaches subscribers that register after this call, and it hands them the
        // review view for the guide.
        Buses.postStickyToMainBus(new MainItemHolder(mReView));
    }
}
