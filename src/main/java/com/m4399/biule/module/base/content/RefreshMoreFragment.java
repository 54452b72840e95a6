/*
 * Base screen for a list that can be pulled down to refresh and scrolled to the bottom to load
 * more. During view init it reads the subclass's mode, sets up the swipe layout and the recycler,
 * and creates an adapter that it shares with the presenter. Scroll events then enable the swipe
 * gesture only at the top and ask the presenter for the next page at the bottom. The presenter
 * reports refresh and load-more outcomes through the view-interface callbacks, which stop
 * spinners, show toasts and fill the adapter, while mHasMore and mMoreLoading gate the bottom
 * trigger.
 */
package com.m4399.biule.module.base.content;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseAdapter;
import com.m4399.biule.app.BaseModel;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.pager.PageRefreshedEvent;
import com.m4399.biule.widget.LoadMoreView;

import java.util.List;

/**
 * 刷新和加载更多界面基类
 *
 * V 是界面的类型
 * T 是内容泛型
 * P 是具体的Presenter
 */
public abstract class RefreshMoreFragment<V extends RefreshMoreViewInterface<T>, P extends RefreshMorePresenter<V, T>, T extends BaseModel>
        extends ContentFragment<V, P, List<T>> implements RefreshMoreViewInterface<T> {
    /**
     * These are the signs passed to canScrollVertically: a negative value checks for room to
     * scroll upward and a positive value checks for room downward.
     */
    private static final int DIRECTION_UP = -1;
    private static final int DIRECTION_DOWN = 1;

    /**
     * The range check in initRefreshMoreMode rejects values outside 0..3. A mode of 0 passes that
     * check and leaves both refresh and load-more disabled.
     */
    public static final int MODE_BOTH = 1;
    public static final int MODE_REFRESH = 2;
    public static final int MODE_MORE = 3;

    private int mMode = MODE_BOTH;

    /**
     * Both flags are derived once from mMode. mRefreshEnabled is also combined with the
     * top-of-list test on every scroll.
     */
    private boolean mRefreshEnabled;
    private boolean mMoreEnabled;

    private RecyclerView mRecycler;
    private SwipeRefreshLayout mRefreshLayout;
    private BaseAdapter<T> mAdapter;

    /**
     * mHasMore is set through onHasMore and cleared by an empty page. mMoreLoading stays true from
     * the moment the bottom trigger fires until a load-more outcome arrives.
     */
    private boolean mHasMore;
    private boolean mMoreLoading;

    private LoadMoreView mLoadMore;

    @Override
    public void onFindView() {
        mRefreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
        mRecycler = (RecyclerView) findView(R.id.recycler);

        mLoadMore = (LoadMoreView) findView(R.id.load_more);

        // Every init step and every refresh callback uses the refresh layout, so a layout without
        // refresh_layout fails here.
        if (mRefreshLayout == null)
            throw new IllegalArgumentException("The SwipeRefreshLayout component can't be found...");
    }

    @Override
    public void onInitView(Bundle savedState) {
        // 初始组件
        initRefreshMoreMode();
        // Must run after initRefreshMoreMode, because the refresh flag is derived from the mode it sets.
        onInitRefreshLayout();
        // When restoring from a ViewPager cache that has vp_identifier, no adapter is created
        // below; the presenter's onRestoreView supplies the kept one through
        // onInitAdapter(adapter).
        onInitRecycler();

        // 从ViewPager缓存恢复时沿用已有的Adapter
        if (savedState == null || !savedState.containsKey("vp_identifier"))
            onInitAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // mAdapter must already be set, either by init or by onInitAdapter(adapter); otherwise
        // this throws a NullPointerException.
        mAdapter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mAdapter.onStop();
    }

    private void onInitRefreshLayout() {
        // For example, MODE_MORE (3) gives false here, so onVerticalScroll never enables the
        // swipe, even at the top of the list.
        mRefreshEnabled = mMode == MODE_BOTH || mMode == MODE_REFRESH;

        mRefreshLayout.setEnabled(mRefreshEnabled);
        mRefreshLayout.setColorSchemeResources(R.color.primary);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from page 1 through the presenter's refresh.
                getPresenter().refresh();
            }
        });
    }

    private void initRefreshMoreMode() {
        mMode = getMode();

        if (mMode < 0 || mMode > MODE_MORE)
            throw new IllegalArgumentException("使用模式值不正确，请重新配置！");

        // For MODE_REFRESH this is false, so onHasMore always stores false and the bottom trigger
        // never fires.
        mMoreEnabled = mMode == MODE_BOTH || mMode == MODE_MORE;
    }

    private void onInitRecycler() {
        mRecycler.setLayoutManager(onCreateLayoutManager());
        mRecycler.addOnScrollListener(mOnScrollListener);
    }

    private void onInitAdapter() {
        // The recycler displays this adapter, the presenter edits it, and the presenter keeps it
        // for later view restores.
        mAdapter = onCreateAdapter();
        mRecycler.setAdapter(mAdapter);
        getPresenter().setAdapter(mAdapter);
    }

    @Override
    public void onInitAdapter(BaseAdapter<T> adapter) {
        // Called from the presenter's onRestoreView to reattach the adapter the presenter kept
        // while the view was recreated.
        mAdapter = adapter;
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void onItemRemoved(final int postion) {
        // The check is posted so it runs after the removal, because a shorter list may no longer
        // be scrollable and no scroll event would re-evaluate the top and bottom triggers.
        mRecycler.post(new Runnable() {
            @Override
            public void run() {
                onVerticalScroll();
            }
        });
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // 滚动到顶部提示刷新，滚动到底部提示加载更多
            onVerticalScroll();
        }
    };

    private void onVerticalScroll() {
        // 滚动到顶部提示刷新，顶部是否还有可滚动空间
        boolean enabled = !mRecycler.canScrollVertically(DIRECTION_UP) && mRefreshEnabled;
        // Example in MODE_BOTH: at the top, canScrollVertically(-1) is false, so the swipe is
        // enabled; once the list scrolls down it returns true and the swipe is disabled.
        mRefreshLayout.setEnabled(enabled);

        // 滚动到底部提示加载更多，底部是否还有可滚动空间
        if (!mRecycler.canScrollVertically(DIRECTION_DOWN) && !mMoreLoading && mHasMore) {
            // The flag is set before calling more() so that further scroll events during the
            // request do not start a second page load.
            mMoreLoading = true;
            getPresenter().more();
        }
    }

    // 是否顶部可刷新，默认顶部可刷新
    @Deprecated
    public boolean refreshEnabledWhenTop() {
        return true;
    }

    // 是否可刷新
    public boolean isRefreshEnabled() {
        return mRefreshEnabled;
    }

    /**
     * RefreshMoreView Interface
     */

    @Override
    public void onRefreshStart() {
        // When a refresh starts from code rather than from a pull, the spinner is switched on by a
        // posted call; when the spinner is already showing, nothing is posted.
        if (!mRefreshLayout.isRefreshing())
            mRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.setRefreshing(true);
                }
            });
    }

    @Override
    public void onRefreshSuccess(List<T> content) {
        // Replaces the rows, scrolls back to the top only if rows arrived, and posts a
        // PageRefreshedEvent on the main bus when the subclass provides a page id.
        super.onLoadSuccess();
        mRefreshLayout.setRefreshing(false);
        onLoaded(content);
        if (content.size() > 0) {
            smoothScrollToPosition(0);
        }
        String pageId = getPageId();
        if (pageId != null) {
            PageRefreshedEvent event = new PageRefreshedEvent(getPageId());
            Buses.postToMainBus(event);
        }
    }

    @Override
    public void onRefreshFailure() {
        mRefreshLayout.setRefreshing(false);
        Biule.showShortToast(R.string.refresh_failure);
    }

    @Override
    public void onRefreshFailure(int id, Object... args) {
        mRefreshLayout.setRefreshing(false);
        Biule.showShortToast(id, args);
    }

    @Override
    public void onRefreshFailure(String error) {
        mRefreshLayout.setRefreshing(false);
        Biule.showShortToast(error);
    }

    @Override
    public void onRefreshEmpty() {
        mRefreshLayout.setRefreshing(false);
        onLoadEmpty();
    }

    @Override
    public void onMoreStart() {
        mLoadMore.onStart();
    }

    @Override
    public void onMoreSuccess(List<T> moreContent) {
        mLoadMore.onEnd();
        // Clearing mMoreLoading re-arms the bottom trigger; the presenter then calls onHasMore,
        // which updates mHasMore.
        mMoreLoading = false;
        onMoreContentLoaded(moreContent);
    }

    @Override
    public void onMoreFailure() {
        // Both overloads resolve a message string and then pass it to onMoreFailure(String).
        String error = getString(R.string.load_more_failure);
        onMoreFailure(error);
    }

    @Override
    public void onMoreFailure(int id, Object... args) {
        String error = getString(id, args);
        onMoreFailure(error);
    }

    @Override
    public void onMoreFailure(String error) {
        // After a failed page, mHasMore stays true so that reaching the bottom again retries; the
        // presenter has already stepped its page number back.
        mHasMore = true;
        mMoreLoading = false;
        Biule.showShortToast(error);
        mLoadMore.onEnd();
    }

    @Override
    public void onMoreEmpty() {
        // An empty page stops load-more until onHasMore sets mHasMore again.
        mHasMore = false;
        mMoreLoading = false;
        Biule.showShortToast(R.string.load_more_empty);
        mLoadMore.onEnd();
    }

    @Override
    public void onHasMore(boolean hasMore) {
        // The response's flag only counts when the mode allows load-more: in MODE_REFRESH, hasMore
        // true is still stored as false.
        mHasMore = mMoreEnabled && hasMore;
        mMoreLoading = false;
        mLoadMore.onEnd();
    }

    @Override
    public void onLoaded(List<T> content) {
        // The old rows are cleared before adding, so a refresh replaces the list instead of
        // appending to it.
        mAdapter.clearQuietly();
        mAdapter.addAll(content);
    }

    private void onMoreContentLoaded(List<T> data) {
        // Appends the next page after the existing rows.
        mAdapter.addAll(data);
    }

    /**
     * Getter & Setter
     */

    public int getMode() {
        // Subclasses override this to choose a mode; it is read once, during view init.
        return MODE_BOTH;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m4399_fragment_refresh_more;
    }

    /**
     * 控制刷新更多行为
     */

    public RecyclerView.LayoutManager onCreateLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    public abstract BaseAdapter<T> onCreateAdapter();

    /**
     * 控制Adapter
     */

    @Override
    public void smoothScrollToPosition(int position) {
        // The null check covers calls made before onFindView has found the recycler.
        if (mRecycler != null) {
            mRecycler.smoothScrollToPosition(position);
        }
    }

    public void remove(int position) {
        mAdapter.remove(position);
    }

    public int insert(T item, int position) {
        mAdapter.insert(item, position);
        // Returns the total row count after the insert, not the position of the inserted row.
        return mAdapter.getItemCount();
    }

    public void onEventMainThread(EmptyAdapterEvent event) {
        // Shows the empty state whenever the shared EmptyAdapterEvent is delivered on the main
        // thread.
        onLoadEmpty();
    }
}
