/*
 * Base list fragment that owns a RecyclerView and its BaseAdapter, hands the adapter to the
 * presenter and drives paging from scroll events. onInitView sets a layout manager, linear for one
 * column or a grid using the adapter's span sizes, adds the recycler and scroll listeners, then
 * builds the adapter and registers its delegates. When scrolling settles at the bottom with more
 * pages available and no load running, it asks the presenter to loadMore. The onMore callbacks and
 * setHasMore clear the loading flag again. The adapter is resumed and paused with the fragment's
 * visibility to the user.
 */
package com.m4399.biule.module.base.recycler;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.base.recycler.empty.EmptyEvent;

import java.util.List;

/**
 * 列表的基类. 支持下拉刷新, 自动加载更多.
 */
public abstract class RecyclerFragment<V extends RecyclerViewInterface, P extends RecyclerListPresenter<V>>
        extends ContentFragment<V, P, List<AdapterItem>>
        implements RecyclerView.RecyclerListener, RecyclerViewInterface {
    /**
     * Positive direction for canScrollVertically, meaning toward the end of the list.
     */
    private static final int DIRECTION_DOWN = 1;

    protected RecyclerView mRecyclerView;
    private BaseAdapter mAdapter;
    private int mSpanCount;

    private RecyclerView.ItemDecoration mItemDecoration;

    // Pagination.
    private boolean mMoreLoading;
    /**
     * Whether another page may be requested. setHasMore only lets it be true while mMoreEnabled is
     * set, and onMoreFailure sets it back to true.
     */
    private boolean mHasMore;
    /**
     * True only for modes 1 and 4, as set in setMode.
     */
    private boolean mMoreEnabled;

    protected void onScroll(RecyclerView recyclerView, int dx, int dy) {
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        // Checked when scrolling goes idle or settling, never while dragging. The list must also
        // be unable to scroll further down.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Judge if the recyclerView has reach the bottom of its all items.
            if (newState != RecyclerView.SCROLL_STATE_DRAGGING
                    && !mRecyclerView.canScrollVertically(DIRECTION_DOWN)
                    && !mMoreLoading && mHasMore) {
                // Load the next page.
                mMoreLoading = true;
                // The loading flag was set just before this call, so later settle events do
                // nothing until onMoreSuccess, onMoreEmpty, onMoreFailure or setHasMore clears it.
                getPresenter().loadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Disable change animations.
            ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            mRecyclerView.getItemAnimator().setChangeDuration(0);

            onScroll(recyclerView, dx, dy);

            // Post the visible range to the presenter of the recyclerView.
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            // Only linear managers, including GridLayoutManager as a subclass, report a visible
            // range; other managers skip the presenter update.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // The presenter may be null here, in which case the range update is skipped.
                if (getPresenter() != null) {
                    getPresenter().updateVisibleRange(firstVisibleItemPosition, lastVisibleItemPosition);
                }
            }
        }
    };

    public RecyclerFragment() {
        super();
        // The default layout must contain a RecyclerView with id recycler, which onFindView looks
        // up.
        initLayoutId(R.layout.app_fragment_recycler);
        initMode(1);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mRecyclerView = (RecyclerView) findView(R.id.recycler);
    }


    @Override
    public void onInitView(Bundle state) {
        super.onInitView(state);

        // Order matters: the layout manager and listeners are set before the adapter is attached,
        // and initAdapter needs both mRecyclerView and the presenter.
        initRecyclerView();
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only resumes while visible to the user; ensureAdapter builds the adapter first if
        // mAdapter is null.
        if (getUserVisibleHint()) {
            ensureAdapter().resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mAdapter != null) {
            mAdapter.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, the methods that check mAdapter for null do nothing.
        mAdapter = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // setUserVisibleHint can arrive before onInitView has built the adapter, which is why
        // mAdapter is checked for null.
        if (mAdapter != null) {
            if (isVisibleToUser) {
                mAdapter.resume();
            } else {
                mAdapter.pause();
            }
        }
    }

    private void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = onCreateLayoutManager();
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRecyclerListener(this);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // Disable change animations.
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * A convenience method for addOnChildAttachStateChangeListener.
     */
    protected void addOnChildAttachStateChangeListener(RecyclerView.OnChildAttachStateChangeListener child) {
        mRecyclerView.addOnChildAttachStateChangeListener(child);
    }

    /**
     * A convenience method for removeOnChildAttachStateChangeListener.
     */
    protected void removeOnChildAttachStateChangeListener(RecyclerView.OnChildAttachStateChangeListener child) {
        mRecyclerView.removeOnChildAttachStateChangeListener(child);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    protected void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        // Only the last decoration added is remembered, so that setSpanCount can update it.
        mItemDecoration = decoration;
        mRecyclerView.addItemDecoration(decoration);
    }

    protected View getItemView(int position) {
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        // Null when the position has no holder, for example when it is off screen or not yet laid
        // out.
        return viewHolder == null ? null : viewHolder.itemView;
    }

    protected int getSpanCount() {
        return mSpanCount;
    }

    protected void initSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }

    /*
     * Adapter
     */

    private BaseAdapter ensureAdapter() {
        if (mAdapter == null) {
            initAdapter();
        }
        return mAdapter;
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * @see BaseAdapter#register(ViewDelegate)
     */
    protected void registerViewDelegate(ViewDelegate viewDelegate) {
        // Does nothing before the adapter exists. onRegisterViewDelegate is called from
        // initAdapter right after the adapter is built, so registering there succeeds.
        if (mAdapter != null) mAdapter.register(viewDelegate);
    }

    /**
     * Using {@link #registerViewDelegate(ViewDelegate)}} to register the view type you defined.
     */
    protected void onRegisterViewDelegate() {

    }

    private void initAdapter() {
        // A subclass may supply its own adapter; null falls back to a plain BaseAdapter. The
        // adapter's built-in delegates are registered before the subclass hook, then it is
        // attached to the view and handed to the presenter.
        mAdapter = onCreateAdapter();
        if (mAdapter == null) mAdapter = new BaseAdapter();
        mAdapter.setRouter(getRouter());
        mAdapter.registerViewDelegate();
        onRegisterViewDelegate();
        mRecyclerView.setAdapter(mAdapter);
        getPresenter().setAdapter(mAdapter);
    }

    @Override
    public boolean canChildScrollUp() {
        // -1 checks upward scrolling, so true means the list is not at its top.
        return mRecyclerView.canScrollVertically(-1);
    }

    @Override
    public void onMoreStart() {

    }

    @Override
    public void onMoreSuccess() {
        mMoreLoading = false;
    }

    @Override
    public void onMoreEmpty() {
        mHasMore = false;
        mMoreLoading = false;
    }

    @Override
    public void onMoreFailure() {
        // A failed page leaves paging open, so the next settle at the bottom requests it again.
        mHasMore = true;
        mMoreLoading = false;
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // When the mode disables paging, the server's hasMore is ignored: mode 2 with hasMore true
        // still gives false.
        mHasMore = mMoreEnabled && hasMore;
        mMoreLoading = false;
    }

    @Override
    public void onLoaded(List<AdapterItem> data) {
        // Replaces the adapter's whole data set; onMoreLoaded appends instead.
        mAdapter.setDataSet(data);
    }

    /**
     * The loaded more data for {@link #getAdapter()}
     */
    protected void onMoreLoaded(List<AdapterItem> data) {
        mAdapter.addAll(data);
    }

    @Override
    public void setMode(int mode) {
        super.setMode(mode);
        // Paging is enabled for modes 1 and 4 only.
        mMoreEnabled = mode == 1 || mode == 4;
    }

    @Override
    public void onRefreshMoreEmpty() {
        setRefreshing(false);
        Biule.showShortToast(R.string.refresh_more_empty_tip);
    }

    /*
     * Layout manager.
     */

    /**
     * Override this method will change layout manager of the recycler view.
     */
    public RecyclerView.LayoutManager onCreateLayoutManager() {
        RecyclerView.LayoutManager layoutManager;
        int spanCount = getSpanCount();
        // A span count of 0 or 1 gives a linear list. For example, initSpanCount(3) before the
        // view is initialised gives a three-column grid whose per-position span sizes come from
        // the adapter.
        if (spanCount <= 1) {
            layoutManager = new LinearLayoutManager(getActivity());
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads mSpanCount at lookup time, so a later setSpanCount is reflected here
                    // without a new lookup object.
                    return mAdapter.getSpanSize(position, mSpanCount);
                }
            });
            layoutManager = gridLayoutManager;
        }

        return layoutManager;
    }

    protected <L> L getLayoutManager() {
        //noinspection unchecked
        return (L) mRecyclerView.getLayoutManager();
    }

    @Override
    public void setSpanCount(int spanCount) {
        initSpanCount(spanCount);

        // Only a grid manager is updated; with a linear manager the list stays linear and just
        // mSpanCount is stored.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
        }

        // The last decoration added through addItemDecoration gets the new count if it is a
        // GridItemDecoration.
        if (mItemDecoration instanceof GridItemDecoration) {
            ((GridItemDecoration) mItemDecoration).setSpanCount(spanCount);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAdapter.handleResult(requestCode, resultCode, data);
    }

    @Override
    public void scrollToBottomSmooth(int lastCount) {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(lastCount);
        }
    }

    @Override
    public void scrollToTop(int pos) {
        RecyclerView.LayoutManager recyLayoutManager = mRecyclerView.getLayoutManager();
        if (recyLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linLayoutManager = (LinearLayoutManager) recyLayoutManager;
            // Jumps without animation so that item pos sits at the top edge with zero offset;
            // managers that are not linear ignore the call.
            linLayoutManager.scrollToPositionWithOffset(pos, 0);
        }
    }

    @Override
    public void unbindAllItemViews() {
        if (mAdapter != null) {
            mAdapter.unbindAllItemViews();
        }
    }

    @Override
    public void notifyItemInserted(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemInserted(position);
        }
    }

    @Override
    public void notifyItemRemoved(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (mAdapter != null) {
            mAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }

    @Override
    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (mAdapter != null) {
            mAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    @Override
    public void notifyItemChanged(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (mAdapter != null) {
            mAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }
    }

    @Override
    public void removeItemPresenter(final String itemId) {
        if (mAdapter != null) {
            mAdapter.removeItemPresenter(itemId);
        }
    }

    public BaseAdapter onCreateAdapter() {
        return null;
    }

    /**
     * 删除一项
     *
     * @param position 位置
     */
    public void remove(int position) {
        mAdapter.remove(position);
    }

    /**
     * 插入一项数据到指定位置
     *
     * @param item     对应的数据项
     * @param position 位置
     * @return 数据项总数
     */
    public int insert(AdapterItem item, int position) {
        mAdapter.insert(item, position);
        // The count is read after the insert, so it reflects the adapter's size including that
        // change.
        return mAdapter.getItemCount();
    }

    public void onEventMainThread(EmptyEvent event) {
        // An EmptyEvent received on the main thread switches this list to its empty state through
        // onLoadEmpty.
        onLoadEmpty();
    }
}
