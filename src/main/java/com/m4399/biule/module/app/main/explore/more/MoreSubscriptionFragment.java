/*
 * Shows a pager under a toolbar with two tabs, the user's subscriptions and recommended
 * subscriptions, and a search menu item. The constructor sets the name, title, layout, menu and
 * navigation icon. Menu clicks go to the presenter, which routes to search.
 */
package com.m4399.biule.module.app.main.explore.more;

import android.view.MenuItem;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;

public class MoreSubscriptionFragment extends PagerFragment<MoreSubscriptionContract.View, MoreSubscriptionPresenter, Void>
        implements MoreSubscriptionContract.View {

    public MoreSubscriptionFragment() {
        initName("page.main.more.subscription");
        initTitleResource(R.string.more_subscrition);
        initLayoutId(R.layout.app_fragment_pager_with_toolbar);
        initMenuId(R.menu.app_search);
        initRequireNavigationIcon(true);
    }

    @Override
    protected void onInitAdapter(final TabPagerAdapter adapter) {
        adapter.add(new MySubscriptionTab(R.string.my_subscription));
        adapter.add(new RecommendSubscriptionTab(R.string.recommend_subscription));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                getPresenter().startSearch();
                break;
            default:
                break;
        }
        // Returns true for every item, ids other than search included, so each click counts as
        // handled.
        return true;
    }
}
