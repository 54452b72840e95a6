/*
 * Shows a two-tab pager of the user's subscriptions and recommended subscriptions, with a toolbar
 * and a search menu. The constructor sets the name, title, toolbar layout, menu and back
 * navigation icon. onInitAdapter adds the two tabs. The search menu item is handed to the
 * presenter rather than handled here.
 */
package com.m4399.biule.module.app.main.subscription.more;

import android.view.MenuItem;

import com.m4399.biule.R;
import com.m4399.biule.module.app.main.explore.more.MoreSubscriptionContract;
import com.m4399.biule.module.app.main.explore.more.MoreSubscriptionPresenter;
import com.m4399.biule.module.app.main.explore.more.MySubscriptionTab;
import com.m4399.biule.module.app.main.explore.more.RecommendSubscriptionTab;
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
    protected void onInitAdapter(TabPagerAdapter adapter) {
        adapter.add(new MySubscriptionTab(R.string.my_subscription));
        adapter.add(new RecommendSubscriptionTab(R.string.recommend_subscription));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                getPresenter().startSearch();
                break;
        }
        return true;
    }
}
