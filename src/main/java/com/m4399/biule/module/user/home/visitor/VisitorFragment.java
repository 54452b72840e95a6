/*
 * Pager screen for the visitor tabs. A fixed layout and default title are set when the fragment is
 * constructed, and each tab list the presenter delivers replaces whatever the adapter held before.
 */
package com.m4399.biule.module.user.home.visitor;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabDelegate;
import com.m4399.biule.module.base.pager.TabPagerAdapter;

import java.util.List;

public class VisitorFragment extends PagerFragment<VisitorViewInterface, VisitorPresenter, List<TabDelegate>>
        implements VisitorViewInterface {
    {
        initLayoutId(R.layout.app_fragment_pager_with_toolbar);
        initTitleResource(R.string.looked_me);
    }

    @Override
    public void onLoaded(List<TabDelegate> delegates) {
        TabPagerAdapter adapter = getAdapter();
        // Clearing first makes each delivery replace the tabs rather than append, so a second load
        // does not duplicate them.
        adapter.clearQuietly();
        adapter.addAll(delegates);
    }
}
