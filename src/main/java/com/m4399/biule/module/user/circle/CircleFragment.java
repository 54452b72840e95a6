/*
 * Shows the circle screen as a tabbed pager whose tweet and follow pages are added in
 * onInitAdapter, plus a search button whose clicks go to CirclePresenter. mSearch is found in
 * onFindView, and onInitView needs it to be set before it attaches the wrapped click listener. The
 * fragment is its own CircleViewInterface and click listener.
 */
package com.m4399.biule.module.user.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;
import com.m4399.biule.module.user.circle.follow.FollowPage;
import com.m4399.biule.module.user.circle.tweet.TweetPage;

public class CircleFragment extends PagerFragment<CircleViewInterface, CirclePresenter, Void>
        implements View.OnClickListener, CircleViewInterface {
    /**
     * These are page indices. POSITION_TWEET matches the first page added in onInitAdapter, and
     * POSITION_FOLLOW matches the second.
     */
    public static final int POSITION_TWEET = 0;
    public static final int POSITION_FOLLOW = 1;
    public static final int POSITION_RECOMMEND = 2;

    private ImageView mSearch;

    @Override
    public String getName() {
        return "page.user.circle";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_user_circle;
    }

    @Override
    public int getTitleResource() {
        return R.string.my_follow;
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mSearch= (ImageView) findView(R.id.search);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The listener is passed through the base fragment's wrap before it is attached.
        mSearch.setOnClickListener(wrap(this));
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        // The order of the add calls fixes the tab indices: TweetPage is 0 and FollowPage is 1.
        adapter.add(new TweetPage()).add(new FollowPage());
    }

    @Override
    public void onClick(View v) {
        // Only the search view is routed to the presenter, and any other id falls through.
        switch (v.getId()) {
            case R.id.search:
                getPresenter().onSearchClick();
                break;
            default:break;
        }
    }
}
