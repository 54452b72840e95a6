/*
 * Finds the ViewPager and optional TabLayout, builds a TabPagerAdapter that subclasses fill, and
 * keeps pager, tabs and selected position in step. Swipes, tab taps, selectPage and
 * PagePositionEvent all lead to onPageChanged, which tells the old and new TabPage fragments and
 * the presenter once per real change. A page position from the arguments is held as pending until
 * the adapter has enough pages, so it can open after data loads. Tab views are rebuilt from the
 * adapter whenever it reports a change.
 */
package com.m4399.biule.module.base.pager;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.content.ContentFragment;

/**
 * 带标签的分页界面。布局中需有 id 为 {@link #initViewPagerId(int)}（默认 R.id.pager）的
 * {@link ViewPager}，以及 id 为 R.id.tab 的 {@link TabLayout}（可省略）。
 * 标签在 {@link #onInitAdapter(TabPagerAdapter)} 中加入，或加载后由子类加入 {@link #getAdapter()}。
 */
public abstract class PagerFragment<V extends PagerViewInterface<T>, P extends PagerPresenter<V, T>, T>
        extends ContentFragment<V, P, T>
        implements PagerViewInterface<T>, TabLayout.OnTabSelectedListener {

    public static final String EXTRA_PAGE_POSITION = "com.m4399.biule.extra.PAGE_POSITION";

    @IdRes
    private int mViewPagerId = R.id.pager;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private TabPagerAdapter mAdapter;

    /**
     * 当前选中的页，-1 表示还没有。
     */
    private int mSelectedPosition = -1;

    /**
     * 参数要求打开、还没打开的页，0 表示没有。
     */
    private int mPendingPosition;

    protected void initViewPagerId(@IdRes int viewPagerId) {
        mViewPagerId = viewPagerId;
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mViewPager = findView(mViewPagerId);
        if (mViewPager == null && mViewPagerId != R.id.pager) {
            // Shared pager layouts name their ViewPager R.id.pager; it takes the id given to
            // initViewPagerId, so nested pagers keep their fragment tags apart.
            mViewPager = findView(R.id.pager);
            if (mViewPager != null) {
                mViewPager.setId(mViewPagerId);
            }
        }
        mTabLayout = findView(R.id.tab);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // The child fragment manager makes the page fragments belong to this fragment, not the
        // activity.
        mAdapter = new TabPagerAdapter(getChildFragmentManager());
        onInitAdapter(mAdapter);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });

        if (mTabLayout != null) {
            // Tabs follow pager swipes through this listener, and tab taps reach the pager through
            // onTabSelected.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
            mTabLayout.addOnTabSelectedListener(this);
            populateTabs();
        }
        // Tabs follow the adapter: a load that replaces the tabs rebuilds them, and the first load
        // that holds the argument's page opens it.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (mTabLayout != null) {
                    populateTabs();
                }
                if (!selectPendingPage()) {
                    // With no pending page opened, the current item is reported again;
                    // onPageChanged ignores it if it is already selected.
                    onPageChanged(mViewPager.getCurrentItem());
                }
            }
        });

        // Read once; if the adapter already has enough pages the jump happens now, otherwise the
        // data-set observer retries after each change.
        mPendingPosition = getArgument(EXTRA_PAGE_POSITION, 0);
        if (!selectPendingPage()) {
            onPageChanged(mViewPager.getCurrentItem());
        }
    }

    private boolean selectPendingPage() {
        int position = mPendingPosition;
        // Position 0 is never pending, and a position past the current count stays pending; e.g. 2
        // with 0 pages waits, then opens when a change reports 3 pages.
        if (position <= 0 || position >= mAdapter.getCount()) {
            return false;
        }
        mPendingPosition = 0;
        // Jumps without smooth scrolling; the page-change listener then calls onPageChanged for
        // the new position.
        mViewPager.setCurrentItem(position, false);
        return true;
    }

    /**
     * 加入标签。
     */
    protected void onInitAdapter(@NonNull TabPagerAdapter adapter) {
    }

    private void populateTabs() {
        // The listener is off during the rebuild, so adding the selected tab does not call
        // onTabSelected and move the pager.
        mTabLayout.removeOnTabSelectedListener(this);
        mTabLayout.removeAllTabs();
        int count = mAdapter.getCount();
        int current = mViewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            TabView view = new TabView(getContext());
            view.setText(mAdapter.getPageTitle(i));
            view.setTextColor(mTabLayout.getTabTextColors());
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(view), i == current);
        }
        mTabLayout.addOnTabSelectedListener(this);
    }

    private void onPageChanged(int position) {
        // Repeating the current selection, or a position past the adapter's end, changes nothing,
        // so pages and presenter hear each change once.
        if (position == mSelectedPosition || position >= mAdapter.getCount()) {
            return;
        }
        int old = mSelectedPosition;
        mSelectedPosition = position;

        // On the first call old is -1 and getTabPage returns null, so only the new page is told.
        TabPage oldPage = getTabPage(old);
        if (oldPage != null) {
            oldPage.onPageUnselected();
        }
        TabPage newPage = getTabPage(position);
        if (newPage != null) {
            newPage.onPageSelected();
        }

        P presenter = getPresenter();
        if (presenter != null) {
            presenter.setSelectedPosition(position);
            presenter.onPrimaryPageChanged(position);
        }
    }

    private TabPage getTabPage(int position) {
        if (position < 0 || mAdapter == null) {
            return null;
        }
        Fragment page = mAdapter.getPage(position);
        return page instanceof TabPage ? (TabPage) page : null;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // When the change came from the pager, it is already on this item and is not set again;
        // the hook still runs.
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position);
        }
        onPageSelected(tab, position);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        TabPage page = getTabPage(tab.getPosition());
        if (page != null) {
            page.onPageReselected();
            // Besides the page's own callback, other listeners learn of the reselect by page id on
            // the main bus.
            Buses.postToMainBus(new PageReselectedEvent(page.getPageId()));
        }
    }

    /**
     * 标签 tab 被选中，它在位置 newPosition。
     */
    public void onPageSelected(TabLayout.Tab tab, int newPosition) {
    }

    @Override
    public void selectPage(int position) {
        // Out-of-range positions, and calls before the pager is found, are ignored.
        if (mViewPager != null && position >= 0 && position < mAdapter.getCount()) {
            mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void showUnreadBadge(int position) {
        TabView view = getTabView(position);
        if (view != null) {
            view.showUnread();
        }
    }

    /**
     * 改写指定位置标签的文字。
     */
    public void setTabText(int position, CharSequence text) {
        TabView view = getTabView(position);
        if (view != null) {
            view.setText(text);
        }
    }

    private TabView getTabView(int position) {
        if (mTabLayout == null || position < 0 || position >= mTabLayout.getTabCount()) {
            return null;
        }
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        // Every tab made by populateTabs has a TabView as its custom view, so the cast holds.
        return tab == null ? null : (TabView) tab.getCustomView();
    }

    @SuppressWarnings("unused")
    public void onEvent(PagePositionEvent event) {
        selectPage(event.getPosition());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        P presenter = getPresenter();
        if (presenter != null) {
            // Visibility reaches the presenter with this fragment as its view, true here and false
            // in onUserInvisible.
            presenter.onVisibilityChanged((V) this, true);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onVisibilityChanged((V) this, false);
        }
    }

    public TabPagerAdapter getAdapter() {
        return mAdapter;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public int getCurrentPosition() {
        // Returns 0 before the pager is found.
        return mViewPager == null ? 0 : mViewPager.getCurrentItem();
    }
}
