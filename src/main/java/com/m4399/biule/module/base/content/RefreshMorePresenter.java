/*
 * Base presenter that drives a paged list through three kinds of request: the first load, a
 * pull-to-refresh from page 1, and load-more of the next page. refresh and more record the request
 * type and status, notify the view, and call onMore with a page number, which subclasses implement
 * to fetch data. Responses pass through handleResponse, which reads hasMore, empty and the
 * placeholder rows from a ListApi. The result, empty and failure handlers then route by type
 * either to the base content presenter or to the view's refresh or more callbacks, and reset the
 * type to load. It also edits the shared adapter so the empty and no-more placeholder rows stay
 * consistent.
 */
package com.m4399.biule.module.base.content;

import com.m4399.biule.app.BaseAdapter;
import com.m4399.biule.app.BaseModel;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.network.ListApi;

import java.util.List;

/***
 * 刷新，加载，加载更多界面基类Presenter
 *
 * V 是界面的类型
 * T 是内容泛型
 */
public abstract class RefreshMorePresenter<V extends RefreshMoreViewInterface<T>, T extends BaseModel> extends ContentPresenter<V, List<T>> {
    /**
     * Status codes stored with setStatus; renderState maps them back to view calls.
     */
    public static final int STATE_REFRESH_START = 20;
    public static final int STATE_REFRESH_SUCCESS = 21;
    public static final int STATE_REFRESH_FAILURE = 22;
    public static final int STATE_REFRESH_EMPTY = 23;

    public static final int STATE_MORE_START = 30;
    public static final int STATE_MORE_SUCCESS = 31;
    public static final int STATE_MORE_FAILURE = 32;
    public static final int STATE_MORE_EMPTY = 33;

    /**
     * The kind of request in flight. Each result, empty and failure handler dispatches on it and
     * then resets it to TYPE_LOAD.
     */
    public static final int TYPE_LOAD = 1;
    public static final int TYPE_REFRESH = 2;
    public static final int TYPE_MORE = 3;

    private int mType = TYPE_LOAD;
    /**
     * The last page requested. more pre-increments it and a failed more decrements it, so if page
     * 3 fails the next more asks for page 3 again.
     */
    private int mPage = 1;
    private BaseAdapter<T> mAdapter;
    private boolean mHasMore;
    /**
     * mEmpty mirrors the last response's empty flag and is also set when remove inserts the empty
     * placeholder. The two placeholder rows come from the first page's response.
     */
    private boolean mEmpty;
    private T mEmptyItem;
    private T mNoMoreItem;

    /**
     * The header count is taken from getHeaderCount once and then cached; removeHeader decrements
     * the cached value.
     */
    private boolean mHeaderCountInited;
    private int mHeaderCount;

    @Override
    public void onRestoreView(V view) {
        // Before the base restore, the adapter kept here is handed to the new view so its rows
        // survive; this matches the fragment skipping adapter creation on a ViewPager restore.
        getView().onInitAdapter(mAdapter);
        super.onRestoreView(view);
    }

    /**
     * Package-private: the fragment in this package sets it right after creating the adapter.
     */
    void setAdapter(BaseAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public BaseAdapter<T> getAdapter() {
        return mAdapter;
    }

    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    public void insert(T item) {
        mAdapter.insert(item);
    }

    public void insert(T item, int position) {
        int itemCount = mAdapter.getItemCount();

        // If the list held only the empty placeholder, that row at 0 is dropped first. After the
        // real item goes in, the no-more placeholder is appended and mHasMore is cleared.
        if (mEmpty && itemCount > 0) {
            mAdapter.remove(0);
        }

        mAdapter.insert(item, position);

        if (mEmpty) {
            mEmpty = false;
            mHasMore = false;
            mAdapter.insert(mNoMoreItem);
        }
    }

    public void remove(T item) {
        int position = mAdapter.getPosition(item);
        // Delegates to remove(int) so that header counting and placeholder handling apply.
        remove(position);
    }

    public void removeHeader(int position) {
        onInitHeaderCount();
        // Pre-decrement: the header being removed no longer counts toward the emptiness checks.
        // Example: with 2 headers, removing one uses a count of 1.
        remove(position, --mHeaderCount);
    }

    public void remove(int position) {
        onInitHeaderCount();
        remove(position, mHeaderCount);
    }

    private void remove(int position, int headerCount) {
        if (mAdapter != null) {
            mAdapter.remove(position);
            // The view re-checks its scroll triggers after the row is gone.
            getView().onItemRemoved(position);

            int itemCount = mAdapter.getItemCount();

            // remove the no-more item when it is the only item left
            if (!mHasMore && itemCount == headerCount + 1) {
                // Example with 1 header: if 2 rows remain after the removal (the header and the
                // no-more row), index 1 is removed and only the header is left.
                mAdapter.remove(itemCount - 1);
            }
            // when has more and empty and self remove refresh
            // when not has more and empty and self remove self empty

            boolean empty = mAdapter.getItemCount() - headerCount == 0;
            // When only headers remain: if all pages are loaded, the empty placeholder is inserted
            // and mEmpty is set, so a later insert swaps it out; if more pages are pending, a
            // refresh reloads from page 1.
            if (empty) {
                // 加载了所有，没有加载到，所以主动加载空提示
                if (!mHasMore) {
                    mAdapter.insert(mEmptyItem);
                    mEmpty = true;
                } else
                    refresh();
            }
        }
    }

    private void onInitHeaderCount() {
        if (!mHeaderCountInited) {
            // Read on the first removal, then cached; later changes to what getHeaderCount returns
            // are not seen.
            mHeaderCount = getHeaderCount();
            mHeaderCountInited = true;
        }
    }

    /**
     * Subclasses override this when the adapter begins with header rows that the emptiness checks
     * should ignore.
     */
    public int getHeaderCount() {
        return 0;
    }

    public <E> E getItem(int position) {
        // This is an unchecked cast to the caller's expected type, so a wrong type fails with
        // ClassCastException at the call site.
        return (E) mAdapter.getItem(position);
    }

    public void notifyItemChanged(int position) {
        mAdapter.notifyItemChanged(position);
    }

    public final void refresh() {
        // Resets to page 1 and marks the request so that the outcome goes to the view's refresh
        // callbacks rather than to the first-load path.
        mType = TYPE_REFRESH;
        mPage = 1;
        setStatus(STATE_REFRESH_START);
        getView().onRefreshStart();
        loadContent();
    }

    public final void more() {
        mType = TYPE_MORE;
        setStatus(STATE_MORE_START);
        getView().onMoreStart();
        // Pre-increment: the page requested is one past the last loaded page, so after page 1 this
        // asks for page 2.
        onMore(++mPage);
    }

    /**
     * Both the first load and refresh come through here and request page 1, even when mPage is
     * already beyond 1.
     */
    @Override
    protected void loadContent() {
        // 只加载第一页
        onMore(1);
    }

    /**
     * Fetch hook for subclasses, given the page number to request; the default body does nothing.
     */
    protected void onMore(int page) {

    }

    @Override
    public void renderState(List<T> content, String error) {
        // The success, failure and empty statuses re-enter the type-routed handlers, which read
        // mType. After a completed request the type is back to load, so they take the base content
        // path.
        switch (getStatus()) {
            case STATE_REFRESH_START:
                getView().onRefreshStart();
                break;
            case STATE_REFRESH_SUCCESS:
            case STATE_MORE_SUCCESS:
                handleResult(content);
                break;
            case STATE_REFRESH_FAILURE:
            case STATE_MORE_FAILURE:
                handleFailure(error);
                break;
            case STATE_REFRESH_EMPTY:
            case STATE_MORE_EMPTY:
                showEmpty();
                break;
            case STATE_MORE_START:
                getView().onMoreStart();
                break;
            default:
                super.renderState(content, error);
                break;
        }
    }

    @Override
    public final void handleResult(List<T> content) {
        switch (mType) {
            case TYPE_LOAD:
                super.handleResult(content);
                break;
            case TYPE_REFRESH:
                setStatus(STATE_REFRESH_SUCCESS);
                getView().onRefreshSuccess(content);
                setData(content);
                break;
            case TYPE_MORE:
                setStatus(STATE_MORE_SUCCESS);
                getView().onMoreSuccess(content);
                setData(content);
                break;
        }
        // Runs for every type so the fragment's load-more flag follows the latest hasMore, which
        // handleResponse set before this call.
        getView().onHasMore(mHasMore);
        mType = TYPE_LOAD;
    }

    @Override
    public final void showEmpty() {
        // Empty results use the same type routing but do not call onHasMore; for load-more, the
        // fragment's onMoreEmpty clears its own flag instead.
        switch (mType) {
            case TYPE_LOAD:
                super.showEmpty();
                break;
            case TYPE_REFRESH:
                setStatus(STATE_REFRESH_EMPTY);
                getView().onRefreshEmpty();

                break;
            case TYPE_MORE:
                setStatus(STATE_MORE_EMPTY);
                getView().onMoreEmpty();
                break;
        }

        mType = TYPE_LOAD;
    }

    public final void onContentFailure() {
        // Reports a failure with no message, routed by request type through handleFailure.
        handleFailure(null);
    }

    @Override
    public final void showError(int id, Object... args) {
        switch (mType) {
            case TYPE_LOAD:
                super.showError(id, args);
                break;
            case TYPE_REFRESH:
                setStatus(STATE_REFRESH_FAILURE);
                getView().onRefreshFailure(id, args);
                break;
            // The page decrement that follows undoes the pre-increment in more, so a retry
            // requests the same page.
            case TYPE_MORE:
                setStatus(STATE_MORE_FAILURE);
                --mPage; // 更新失败
                getView().onMoreFailure(id, args);
                break;
        }
        mType = TYPE_LOAD;
    }

    @Override
    public final void handleFailure(String error) {
        switch (mType) {
            case TYPE_LOAD:
                super.handleFailure(error);
                break;
            case TYPE_REFRESH:
                setStatus(STATE_REFRESH_FAILURE);
                getView().onRefreshFailure(error);
                break;
            case TYPE_MORE:
                setStatus(STATE_MORE_FAILURE);
                --mPage; // 更新失败
                getView().onMoreFailure(error);
                break;
        }
        mType = TYPE_LOAD;
    }

    protected void presentContent(ListApi<T> api) {
        // Passes the api together with its list to handleResponse.
        handleResponse(api, api.getList());
    }

    @Override
    protected void handleResponse(BaseApi api, List<T> content) {
        // Only ListApi responses update the paging flags; any other api leaves mHasMore, mEmpty
        // and the placeholders from earlier responses.
        if (api instanceof ListApi) {
            ListApi<T> listApi = (ListApi<T>) api;

            mHasMore = listApi.hasMore();
            mEmpty = listApi.isEmpty();

            // The placeholders are taken only from page 1, so later pages cannot replace them.
            if (listApi.isFirstPage()) {
                mEmptyItem = listApi.getEmptyItem();
                mNoMoreItem = listApi.getNoMoreItem();
            }
        }

        // Flags are set before the base call, because handleResult reads mHasMore when it
        // notifies the view.
        super.handleResponse(api, content);
    }

    @Override
    protected boolean isDataEmpty(List<T> content) {
        // Null and zero-size lists both count as empty.
        return content == null || content.size() == 0;
    }
}
