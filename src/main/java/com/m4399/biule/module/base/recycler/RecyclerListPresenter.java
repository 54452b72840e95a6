/*
 * Drives a paged recycler list: loadContent asks for page 1, loadMore bumps the page and appends,
 * and a range refresh in mode 4 prepends new items. Responses pass through handleResponse or
 * handleGenericResult, which set hasMore and noData, add an empty item or a footer (a new
 * MoreEntry, NO_MORE_ITEM or the recommend item), then hand the list to the superclass. The mode
 * and status set before a load decide which branch handleResult, showEmpty and handleFailure take
 * later. The deprecated adapter field is cleared on stop and view recreation, so the adapter-based
 * helpers that check it return early.
 */
package com.m4399.biule.module.base.recycler;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.base.recycler.blank.BlankItem;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;
import com.m4399.biule.module.base.recycler.history.HistoryItem;
import com.m4399.biule.module.base.recycler.history.HistoryRefreshEvent;
import com.m4399.biule.module.base.recycler.more.MoreEntry;
import com.m4399.biule.module.base.recycler.nomore.NoMoreEntry;
import com.m4399.biule.module.base.recycler.recommend.RecommendItem;
import com.m4399.biule.module.base.recycler.recommend.RecommendMoreEvent;
import com.m4399.biule.module.base.recycler.subhead.SubheadItem;
import com.m4399.biule.module.joke.category.CategoryPresenter;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 适应下拉刷新、点击加载更多、上拉自动显示更多的基础使用版本
 */
public abstract class RecyclerListPresenter<V extends RecyclerViewInterface> extends ContentPresenter<V, List<AdapterItem>> {
    /**
     * One instance is shared by every presenter; removeItemAt recognises it as a footer by its
     * NoMoreEntry type.
     */
    public static final AdapterItem NO_MORE_ITEM = new NoMoreEntry();

    /**
     * Shared single instances; each unpaged success removes the history entry from current data
     * and appends it to the new items, keeping it last.
     */
    private static final HistoryItem historyItem = new HistoryItem();
    private static final RecommendItem recommendItem = new RecommendItem();

    /**
     * Set by attachEmptyItem or by handleGenericResult on a first page; removeItemAt inserts it
     * once the last data row is gone and no page remains.
     */
    private AdapterItem emptyItem;

    /**
     * Pre-incremented by loadMore, decremented by a failed load-more, and reset to 1 by forceLoad
     * and by refresh for non-range presenters.
     */
    private int page = 1;                //当前列表的页数
    private boolean hasMore;            //是否还有更多数据
    private boolean noData;                //是否没有数据. 第一页没有数据情况下使用
    /**
     * When false, a list with no next page gets no footer at all.
     */
    private boolean showNoMore = true;
    private boolean useRecommendFooter = false;        //是否使用推荐 Footer
    private boolean emptyEnabled = true;    //是否显示空白页

    private int emptyViewType;                    //空白页类型
    private boolean emptyFullHeight = true;

    /**
     * 下拉刷新有几次了
     */
    private int refreshCount;

    /**
     * -1 means no range recorded yet, so the first updateVisibleRange call only stores the edges.
     */
    private int firstVisiblePosition = -1;
    private int lastVisiblePosition = -1;

    @Deprecated
    private BaseAdapter adapter;

    /**
     * Routed through handleRefreshItems so a mode-4 refresh prepends instead of replacing.
     */
    @Override
    protected void notifyRefreshed(List<AdapterItem> result) {
        handleRefreshItems(result);
    }

    @Override
    protected void onReplaceView(V view) {
        rebindView(view);
    }

    @Override
    public boolean isDataEmpty(List<AdapterItem> data) {
        return isEmptyList(data);
    }

    void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 获取适配器对象
     */
    public BaseAdapter getAdapter() {
        return adapter;
    }

    /**
     * 向列表尾部添加一个元素
     */
    @Deprecated
    public void addItem(AdapterItem item) {
        adapter.insert(item);
    }

    /**
     * 向列表中制定的位置插入元素
     *
     * @param item        待插入的数据
     * @param position    待插入的位置索引
     */
    @Deprecated
    public void insertItem(AdapterItem item, int position) {
        // Example: an empty list shows [EmptyItem]; insertItem(x, 0) removes it, inserts x and
        // appends NO_MORE_ITEM, giving [x, NoMore].
        int itemCount = adapter.getItemCount();
        // 列表无数据时，先移除该位置上的空白项
        if (noData && itemCount > 0) {
            adapter.remove(position);
        }
        adapter.insert(item, position);
        if (noData) {
            // 插入数据后列表不再为空，补上底部 Footer
            noData = false;
            hasMore = false;

            if (useRecommendFooter) {
                adapter.insert(recommendItem);
            } else {
                adapter.insert(NO_MORE_ITEM);
            }
        }
    }

    /**
     * 向列表中指定位置添加多个元素
     *
     * @param position 被添加的元素在List中的位置
     * @param items    待添加的元素
     */
    @Deprecated
    public void addAllItems(int position, Collection<? extends AdapterItem> items) {
        adapter.addAll(position, items);
    }

    /**
     * 从列表中移除一个元素
     */
    public void removeItem(AdapterItem item) {
        removeItemAt(adapter.getPosition(item));
    }

    /**
     * 从列表中移除制定位置的元素
     *
     * @param position 被移除的元素在列表中位置索引
     */
    @Deprecated
    public void removeItemAt(int position) {
        // The adapter is null after onStop or view recreation, making this a no-op.
        if (adapter == null) {
            return;
        }

        // After removal the item at the same position is the one that shifted up into it.
        adapter.remove(position);
        int size = adapter.getItemCount();

        if (0 < size) {
            AdapterItem item = getAdapterItem(position);
            // Position 0 has no predecessor, so prevItem is null and a lone footer counts as
            // orphaned.
            AdapterItem prevItem = 0 >= position ? null : (AdapterItem) getAdapterItem(position - 1);
            // 删除后该位置是底部tips且前面没有数据项，则将底部tips移除
            if (!hasMore && item instanceof NoMoreEntry && (prevItem == null || prevItem instanceof SubheadItem)) {
                // Footers sit last, so index size - 1 is the footer found above.
                adapter.remove(size - 1);
            }

            if (!hasMore && item instanceof RecommendItem && (prevItem == null  || prevItem instanceof SubheadItem)) {
                adapter.remove(size - 1);
            }
        }

        size = adapter.getItemCount();
        AdapterItem lastItem = null;
        if(0 < size) {
            lastItem = (AdapterItem) getAdapterItem(size - 1);
        }

        // 如果列表中没有数据了，则显示空白页或者重新刷新
        if(null == lastItem || lastItem.getClass() == SubheadItem.class) {
            // With more pages on the server the list reloads instead of showing the empty page.
            if (!hasMore) {
                adapter.insert(emptyItem);
                noData = true;
            } else {
                // 还有更多数据时重新刷新列表
                refresh();
            }
        }
    }

    /**
     * 获取列表中指定位置的元素
     */
    @Deprecated
    public <T> T getAdapterItem(int position) {
        // Unchecked cast; the caller's type must match the stored item or a ClassCastException
        // occurs at the use site.
        return (T) adapter.getItem(position);
    }

    /**
     * 获取List中指定索引的对象。
     */
    public <M> M getListItem(int index) {
        // Returns null for empty data; otherwise index must be in range.
        return CollectionUtils.isEmpty((Collection<?>) getData()) ? null : (M) ((List<?>) getData()).get(index);
    }

    /**
     * 通知指定位置的元素已经发生了改变
     */
    public void notifyItemChanged(int position) {
        ((RecyclerViewInterface) getView()).notifyItemChanged(position);
    }

    /**
     * 设置当前列表的页数
     *
     * @param index 页数
     */
    protected void setPageIndex(int index) {
        page = index;
    }

    protected void resetPage() {
        setPageIndex(1);
    }

    @Override
    public void forceLoad() {
        // Page is reset before the superclass load, so a forced load always starts from page 1.
        resetPage();
        super.forceLoad();
    }

    protected void resetPageIndex() {
        setPageIndex(1);
    }

    @Override
    public void refresh() {
        // RefreshMorePresenter subclasses keep their page and go through the mode-4 range refresh;
        // other presenters restart from page 1.
        if (this instanceof RefreshMorePresenter) {
            startRangeRefresh();
        } else {
            resetPageIndex();
            super.refresh();
        }
    }

    private void startRangeRefresh() {
        beginRefresh();
        // Mode 4 must be set before the reload so the result is prepended, refreshCount is bumped
        // in handleResult and an empty result calls onRefreshMoreEmpty. Example: refreshCount 0
        // gives onRangeRefresh(0, -1); after one refresh it gives (1, -2).
        setMode(4);
        onRangeRefresh(refreshCount, -(refreshCount + 1));
        if (!(this instanceof CategoryPresenter)) {
            UmengAnalytics.onEvent("action_refresh_more");
        }
    }

    /**
     * The default ignores the range and reloads the data.
     */
    protected void onRangeRefresh(int from, int to) {
        reloadData();
    }

    /**
     * 加载下一页数据
     */
    public void loadMore() {
        // Mode 3 and status 30 are set before the request so its result, empty result or failure
        // takes the load-more branches; page 1 becomes loadPage(2).
        setMode(3);
        setStatus(30);
        showLoadMoreFooter();
        ((RecyclerViewInterface) getView()).onMoreStart();
        loadPage(++page);
    }

    @Override
    protected void loadContent() {
        // Requests page 1 directly, without touching the page field.
        loadPage(1);
    }

    protected void loadPage(int pageNumber) {
    }

    @Override
    public void onPageReselected() {
        if (!CollectionUtils.isEmpty((Collection<?>) getData())) {
            ((RecyclerViewInterface) getView()).scrollToTop(0);
        }
    }

    /**
     * 根据当前状态渲染列表
     *
     * @param data         列表数据对象
     * @param errorMessage 错误信息
     */
    public void renderState(List<AdapterItem> data, String errorMessage) {
        // Statuses 30 to 33 are the ones the load-more path sets; any other status renders through
        // the superclass. setHasMore is updated in every case.
        switch (getStatus()) {
            case 30:
                showLoadMoreFooter();
                ((RecyclerViewInterface) getView()).onMoreStart();
                break;
            case 31:
                setStatus(31);
                break;
            case 32:
                handleFailure(errorMessage);
                break;
            case 33:
                showEmpty();
                break;
            default:
                super.renderState(data, errorMessage);
        }

        ((RecyclerViewInterface) getView()).setHasMore(hasMore);
    }

    public final void handleResult(List<AdapterItem> items) {
        // Mode 4 falls through after counting the refresh, so a range refresh that reaches
        // handleResult replaces the data like modes 1 and 2.
        switch (getMode()) {
            case 4:    // 下拉刷新
                refreshCount++;

                // 继续执行下面的逻辑
            case 1:
            case 2:
                super.handleResult(items);
                if (!CollectionUtils.isEmpty(items)) {
                    ((RecyclerViewInterface) getView()).scrollToTop(0);
                }
                break;
            case 3:
                setStatus(31);
                // Runs before the new page is appended, while the last item is still the old
                // page's footer.
                removeFooter();

                // New rows start at the old size. Example: 10 rows left after the footer is
                // dropped plus 5 items gives notifyItemRangeInserted(10, 5).
                getData().addAll(items);
                ((RecyclerViewInterface) getView()).onMoreSuccess();
                ((RecyclerViewInterface) getView()).notifyItemRangeInserted(getData().size() - items.size(), items.size());
                break;
        }
        ((RecyclerViewInterface) getView()).setHasMore(hasMore);
    }

    /**
     * 处理刷新产生的数据
     *
     * @param items 刷新产生的数据
     */
    protected void handleRefreshItems(List<AdapterItem> items) {
        if (getMode() == 4) {
            prependItems(items);
        } else {
            super.notifyRefreshed(items);
        }
    }

    /**
     * 在列表最前面追加一批数据
     *
     * @param items 新增的数据
     */
    private void prependItems(List<AdapterItem> items) {
        // Existing rows and their footer stay in place, shifted down by items.size().
        getData().addAll(0, items);
        ((RecyclerViewInterface) getView()).notifyItemRangeInserted(0, items.size());
    }

    /**
     * 移除旧的底部 Footer 及其对应的 Presenter
     */
    private void removeFooter() {
        // Only a MoreEntry is removed; NO_MORE_ITEM and the recommend footer stay. The notified
        // index is the new size, which is the old footer's position: 11 rows become 10, so
        // notifyItemRemoved(10).
        AdapterItem last = CollectionUtils.last(getData());
        if (last instanceof MoreEntry) {
            CollectionUtils.removeLast(getData());
            ((RecyclerViewInterface) getView()).removeItemPresenter(last.getItemId());
            ((RecyclerViewInterface) getView()).notifyItemRemoved(getData().size());
        }
    }

    /**
     * 列表无数据的情况下处理
     */
    @Override
    public final void showEmpty() {
        switch (getMode()) {
            // An empty next page switches the footer to the no-more tip instead of showing the
            // empty page over loaded rows.
            case 3:
                setStatus(33);
                showNoMoreFooter();
                ((RecyclerViewInterface) getView()).onMoreEmpty();
                break;
            case 4:
                // An empty range refresh keeps the current rows and only resets the status.
                setStatus(0);
                ((RecyclerViewInterface) getView()).onRefreshMoreEmpty();
                break;
            default:
                super.showEmpty();
        }
    }

    @Override
    public final void handleFailure(String message) {
        switch (getMode()) {
            case 3:
                setStatus(32);

                //加载更多数据失败的时候，因为已经增加了页数（进行了加载），所以此处减一
                --page;
                // The footer stops its loading state and shows the error text; the next loadMore
                // asks for the same page number again, e.g. page 2 fails, page returns to 1, and
                // the retry requests 2.
                showMoreFailure(message);

                ((RecyclerViewInterface) getView()).onMoreFailure();
                break;
            default:
                super.handleFailure(message);
        }
    }

    /**
     * These helpers check the adapter because updateFooter reads the last adapter item.
     */
    private void showLoadMoreFooter() {
        if (adapter != null) {
            updateFooter(true, Biule.getStringResource(R.string.load_more));
        }
    }

    private void showNoMoreFooter() {
        if (adapter != null) {
            updateFooter(false, Biule.getStringResource(R.string.load_more_no_more));
        }
    }

    private void showMoreFailure(String message) {
        if (adapter != null) {
            updateFooter(false, message);
        }
    }

    private void updateFooter(boolean loading, String tip) {
        int footerIndex = adapter.getItemCount() - 1;
        AdapterItem footerItem = (AdapterItem) getAdapterItem(footerIndex);

        // Only a MoreEntry footer is updated; other last items are left untouched.
        if (footerItem instanceof MoreEntry) {
            MoreEntry moreEntry = (MoreEntry) footerItem;
            moreEntry.setLoading(loading);
            moreEntry.setTip(tip);

            notifyItemChanged(footerIndex);
        }
    }

    /**
     * 处理列表请求。可刷新且请求成功时交给 {@link #handleResponseFallback(ListRequest)} 处理。
     */
    public void handleResponse(ListRequest api) {
        // By default the fallback makes the same call; subclasses can override it for successful
        // refreshable responses.
        if (api.isRefreshable() && api.isSuccess()) {
            handleResponseFallback(api);
        } else {
            handleResponse(api, api.getItems());
        }
    }

    protected void handleResponseFallback(ListRequest api) {
        handleResponse(api, api.<AdapterItem>getItems());
    }

    /**
     * Unchecked cast; a wrong type fails where the caller assigns the result.
     */
    protected <T extends ListRequest> T castResponse(ListRequest response) {
        return (T) response;
    }

    /**
     * Both events reload the list through refresh, so a RefreshMorePresenter takes the range path.
     */
    public void onEvent(HistoryRefreshEvent event) {
        refresh();
    }

    public void onEvent(RecommendMoreEvent event) {
        refresh();
    }

    /**
     * 处理列表请求的结果。
     *
     * @param api   列表请求
     * @param items 列表的数据
     */
    @Deprecated
    public void handleResponse(BaseApi api, List<AdapterItem> items) {
        // Non-list requests bypass paging, footer and empty-item handling.
        if (!(api instanceof ListRequest)) {
            super.handleResponse(api, items);
            return;
        }

        ListRequest listRequest = (ListRequest) api;
        // A negative page number skips paging: the only change is keeping the history item last on
        // a non-empty success.
        if (listRequest.getPage() < 0) {
            if (!listRequest.isEmpty() && api.isSuccess()) {
                // 1.将“历史记录”项移除掉，不存在没有关系
                getData().remove(historyItem);
                // 2.将“历史记录”加入到最后
                items.add(historyItem);
            }
            super.handleResponse(api, items);
        } else {
            // An empty first page forces hasMore to false, so such a list gets neither a load-more
            // footer nor any other footer.
            hasMore = listRequest.hasNext();
            noData = listRequest.isEmptyFirstPage();

            // 如果支持下拉刷新，则在无数据时显示空缺页。如果不支持则始终不显示
            if (listRequest.isRefreshable() && isEmptyEnabled()) {
                attachEmptyItem(items, listRequest);
            }
            hasMore = (!noData) && hasMore;

            if (!noData) {
                appendFooter(items);
            }

            super.handleResponse(api, items);
        }
    }

    private void attachEmptyItem(List<AdapterItem> items, ListRequest listRequest) {
        // Empty item choice: the one from the request, else a trailing EmptyItem already in items,
        // else a new EmptyItem of the configured view type. Request-supplied items are cast to
        // EmptyItem, so they must be one.
        emptyItem = listRequest.getEmptyItem();
        boolean useSubtype = emptyItem != null;
        if (!useSubtype) {
            // 列表最后一项已经是空白页时直接使用它
            AdapterItem lastItem = CollectionUtils.last(items);
            if (lastItem instanceof EmptyItem) {
                emptyItem = lastItem;
                useSubtype = true;
            }
        }

        // In this branch the empty item only gets its height flag and is not appended here.
        if (useSubtype) {    // 用EmptyItem的子类型
            ((EmptyItem) emptyItem).setFullHeight(emptyFullHeight);
        } else {
            if (emptyItem == null) {
                EmptyItem empty = new EmptyItem(getEmptyViewType());
                empty.setFullHeight(emptyFullHeight);

                emptyItem = empty;
            }
            // The default empty item is appended only when the page brought no items.
            if (this.isEmptyList(items)) {
                items.add(emptyItem);
            }
        }
    }

    /**
     * Passes null items so the superclass handles the failed request.
     */
    protected <T> void handleFailure(PagedRequest<T> response) {
        super.handleResponse(response, (List<AdapterItem>) null);
    }

    /**
     * Generic counterpart of handleResponse: failures pass null, unpaged results keep the history
     * item last, and paged results set hasMore, noData and the empty item or footer.
     */
    protected <T> void handleGenericResult(PagedRequest<T> response, List<AdapterItem> items) {
        boolean success = response.isSuccess();
        if (!success) {
            // 错误便直接返回
            super.handleResponse(response, (List<AdapterItem>) null);
            return;
        }

        // 不分页
        if (response.isUnpaged()) {
            // 1.将“历史记录”项移除掉，不存在没有关系
            if (!response.isFirstPageEmpty() && response.isSuccess()) {
                getData().remove(historyItem);
                // 2.将“历史记录”加入到最后
                items.add(historyItem);
            }
            super.handleResponse(response, items);
            return;
        }

        hasMore = response.isHasMore();
        noData = response.isFirstPageEmpty();
        hasMore = (!noData) && hasMore;

        // 第一页时创建空白页
        if (response.isFirstPage()) {
            int emptyViewType = getEmptyViewType();
            AdapterItem emptyItem = new EmptyItem(emptyViewType);
            this.emptyItem = emptyItem;
        }
        // An empty first page with the empty page enabled returns here, so no footer is added.
        if (noData && isEmptyEnabled()) {
            CollectionUtils.add(items, emptyItem);
            super.handleResponse(response, items);
            return;
        }

        // 非空数据显示 Footer
        if (!noData) {
            appendFooter(items);
        }
        super.handleResponse(response, items);
    }

    /**
     * Example: useRecommendFooter false, hasMore false, showNoMore true gives NO_MORE_ITEM. A next
     * page always gets a new MoreEntry, so removeFooter removes the presenter of that page's own
     * footer.
     */
    private void appendFooter(List<AdapterItem> items) {
        AdapterItem footer = null;
        if (useRecommendFooter) {
            if (hasMore) {
                footer = new MoreEntry();
            } else if (isShowNoMore()) {
                footer = recommendItem;
            }
        } else {
            if (hasMore) {
                footer = new MoreEntry();
            } else if (isShowNoMore()) {
                footer = NO_MORE_ITEM;
            }
        }
        if (footer != null) {
            CollectionUtils.add(items, footer);
        }
    }

    protected boolean isDataEmpty() {
        return isEmptyList(getData());
    }

    @Deprecated
    protected List<AdapterItem> padToSpan(List<? extends AdapterItem> items, int spanCount) {
        int size = items.size();

        List<AdapterItem> padItems = new ArrayList<>(size);
        padItems.addAll(items);

        // 适配数据填充到 Span 列数
        int remainder = size % spanCount;
        if (remainder != 0) {
            AdapterItem firstItem = CollectionUtils.first(items);
            BlankItem blankItem = new BlankItem();
            blankItem.setSpanSize(firstItem.getSpanSize());
            for (int i = 0, padCount = spanCount - remainder; i < padCount; ++i) {
                padItems.add(blankItem);
            }
        }
        return padItems;
    }

    /**
     * 填充空白项以适用于瀑布流的需求
     *
     * @param items     待进行填充的列表。部分填充后的内容也在此处返回
     * @param start     开始填充的位置。使得items中的列表对应正确的填充起始位置
     * @param spanCount 列数
     */
    public static void fillBlankItems(List<AdapterItem> items, int start, int spanCount) {
        // 适配数据填充到 Span 列数
        int remainder = start % spanCount;
        // Padding is measured from start, not from items.size(), and is added in place using the
        // last item's span size; an empty list is left unchanged. Example: start 5, spanCount 2
        // adds one blank.
        if (remainder != 0) {
            BlankItem blankItem = new BlankItem();
            AdapterItem lastItem = CollectionUtils.last(items);
            if (lastItem != null) {
                blankItem.setSpanSize(lastItem.getSpanSize());
                for (int i = 0, padCount = spanCount - remainder; i < padCount; ++i) {
                    items.add(blankItem);
                }
            }
        }
    }

    /**
     * These helpers work on getData() through CollectionUtils rather than on the deprecated
     * adapter.
     */
    protected void setDataItemAt(int position, AdapterItem item) {
        CollectionUtils.set(getData(), position, item);
    }

    protected AdapterItem getDataItemAt(int position) {
        return CollectionUtils.get(getData(), position);
    }

    protected void addDataItem(AdapterItem item) {
        CollectionUtils.add(getData(), item);
    }

    protected void insertDataItem(int position, AdapterItem item) {
        CollectionUtils.insert(getData(), position, item);
    }

    protected void removeDataItemAt(int position) {
        CollectionUtils.removeAt(getData(), position);
    }

    @Override
    public void onViewRecreated() {
        super.onViewRecreated();
        // Once cleared, removeItemAt, the footer helpers and updateVisibleRange return early until
        // setAdapter is called again.
        adapter = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter = null;
    }

    /**
     * Overridable emptiness test shared by isDataEmpty and the empty-item logic.
     */
    public boolean isEmptyList(List<AdapterItem> items) {
        return CollectionUtils.isEmpty(items);
    }

    protected int getEmptyViewType() {
        return emptyViewType;
    }

    public void setEmptyViewType(int emptyViewType) {
        this.emptyViewType = emptyViewType;
    }

    public void setEmptyFullHeight(boolean fullHeight) {
        emptyFullHeight = fullHeight;
    }

    protected void rebindView(V view) {
        // A replaced view has all its item views unbound.
        view.unbindAllItemViews();
    }

    protected boolean isEmptyEnabled() {
        return emptyEnabled;
    }

    public void setEmptyEnabled(boolean enabled) {
        emptyEnabled = enabled;
    }

    /**
     * 设置是否显示没有更多
     */
    public void setShowNoMore(boolean showNoMore) {
        this.showNoMore = showNoMore;
    }

    public boolean isShowNoMore() {
        return showNoMore;
    }

    /**
     * 设置是否使用推荐 Footer
     */
    public void setUseRecommendFooter(boolean useRecommendFooter) {
        this.useRecommendFooter = useRecommendFooter;
    }

    /**
     * Each call reports at most one change per edge: the item that left or the one that entered.
     * Example: 3..8 then 4..9 marks 3 invisible and 9 visible; positions skipped in a larger jump
     * are not reported.
     */
    void updateVisibleRange(int firstPosition, int lastPosition) {
        if (adapter == null) {
            return;
        }
        if (firstVisiblePosition != firstPosition && firstVisiblePosition != -1) {
            if (firstPosition > firstVisiblePosition) {
                // Invisible
                onItemBecameInvisible(firstVisiblePosition);
                adapter.onItemVisibleChanged(firstVisiblePosition, false);
            } else {
                // Visible
                onItemBecameVisible(firstPosition);
                adapter.onItemVisibleChanged(firstPosition, true);
            }
        }

        if (lastVisiblePosition != lastPosition && lastVisiblePosition != -1) {
            if (lastPosition < lastVisiblePosition) {
                // Invisible
                onItemBecameInvisible(lastVisiblePosition);
                adapter.onItemVisibleChanged(lastVisiblePosition, false);
            } else {
                // Visible
                onItemBecameVisible(lastPosition);
                adapter.onItemVisibleChanged(lastPosition, true);
            }
        }

        firstVisiblePosition = firstPosition;
        lastVisiblePosition = lastPosition;
    }

    /**
     * No-op hooks that subclasses override to react to edge visibility changes.
     */
    protected void onItemBecameVisible(int itemPosition) {
    }

    protected void onItemBecameInvisible(int itemPosition) {
    }
}
