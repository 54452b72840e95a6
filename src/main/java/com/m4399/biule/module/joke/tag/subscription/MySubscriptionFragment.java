/*
 * Shows a list of subscribed tags with a search menu item. The constructor sets the name, title,
 * layout and menu. A click on the search item goes to the presenter's openSearch, and onStart
 * hides the toolbar each time the fragment starts. Divider, subhead and tag row delegates are
 * registered so the presenter's mixed list can be drawn.
 */
package com.m4399.biule.module.joke.tag.subscription;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.base.recycler.subhead.SubheadItemType;
import com.m4399.biule.module.joke.tag.TagItemCreator;

public class MySubscriptionFragment extends RecyclerFragment<SubscriptionViewInterface, SubscriptionPresenter>
        implements SubscriptionViewInterface {

    public MySubscriptionFragment() {
        initName("page.joke.tag.subscription");
        initTitleResource(R.string.my_subscription);
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initMenuId(R.menu.app_search);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.search:
                getPresenter().openSearch();
                break;
        }
        // After search is handled, the click still goes to the superclass, and its return value
        // decides whether the click counts as consumed.
        return super.onMenuItemClick(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 关闭toolbar
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new DividerItemType(R.id.divider));
        registerViewDelegate(new SubheadItemType(R.id.subhead));
        registerViewDelegate(new TagItemCreator(R.id.tag, 11));
    }
}
