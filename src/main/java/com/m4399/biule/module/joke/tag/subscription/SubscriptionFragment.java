/*
 * Shows the user's tag subscriptions as a recycler list under a toolbar, where the search menu
 * item hands off to the presenter and rows are drawn by registered delegates for dividers,
 * subheads and tags.
 */
package com.m4399.biule.module.joke.tag.subscription;

import android.view.MenuItem;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.base.recycler.subhead.SubheadItemType;
import com.m4399.biule.module.joke.tag.TagItemCreator;

public class SubscriptionFragment
        extends RecyclerFragment<SubscriptionViewInterface, SubscriptionPresenter>
        implements SubscriptionViewInterface {

    /**
     * Sets the page name, title, layout and menu in the constructor through the base class's init
     * calls.
     */
    public SubscriptionFragment() {
        initName("page.joke.tag.subscription");
        initTitleResource(R.string.my_subscription);
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initMenuId(R.menu.app_search);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.search:
                getPresenter().openSearch();
                break;
        }
        // Search clicks still fall through to the base handler, and its result is what gets
        // returned.
        return super.onMenuItemClick(item);
    }

    @Override
    protected void onRegisterViewDelegate() {
        // Each delegate is registered with its own view id.
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new SubheadItemType(R.id.subhead));
        registerViewDelegate(new TagItemCreator(R.id.tag, 11));
    }
}
