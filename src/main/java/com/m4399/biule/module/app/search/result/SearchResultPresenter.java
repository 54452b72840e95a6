/*
 * Drives one search result tab in two modes, switched by searchActive. Before any keyword arrives,
 * the first load shows saved history from the database, followed by a recommend header and a more
 * entry, and the next page fetches recommendations from the server. Once a SearchKeywordEvent
 * arrives, both first and later pages query the tag or user search API with the current keyword.
 * Result and recommendation items are tagged with analytics events before they are handed to the
 * list. Deleting a history row removes it from the database and then refreshes.
 */
package com.m4399.biule.module.app.search.result;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.database.SqlDelete;
import com.m4399.biule.database.SqlExecutor;
import com.m4399.biule.database.SqlOperation;
import com.m4399.biule.database.SqlResultSubscriber;
import com.m4399.biule.module.app.search.SearchKeywordEvent;
import com.m4399.biule.module.app.search.SearchResultBase;
import com.m4399.biule.module.app.search.history.HistoryDeleteEvent;
import com.m4399.biule.module.app.search.history.HistoryQuery;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;
import com.m4399.biule.module.base.recycler.more.MoreEntry;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.UmengEvent;
import com.m4399.biule.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPresenter extends RecyclerListPresenter<SearchResultContract.View> {
    /**
     * 0 means tag search; createRequest treats every other value as user search, while
     * createEmptyResultItem picks the user tip only for 1.
     */
    private int searchType;
    private String keyword;
    /**
     * Set on the first keyword event and never cleared in this class, so after that loadContent
     * and loadPage only run searches.
     */
    private boolean searchActive;
    private UmengEvent historyUmengEvent;
    private String recommendAction;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        // The key is the one SearchResultFragment.newInstance writes; an absent key reads as 0,
        // which means tag search.
        searchType = arguments.getInt("com.m4399.biule.extra.SEARCH_TYPE");
        recommendAction = isTagSearch() ? "action_search_recommend_tag" : "action_search_recommend_user";
        historyUmengEvent = new UmengEvent(isTagSearch() ? "action_search_result_tag" : "action_search_result_user");
    }

    private boolean isTagSearch() {
        return searchType == 0;
    }

    @Override
    protected void loadContent() {
        // A fresh load always restarts the search at page 1.
        if (searchActive) {
            loadResults(1);
        } else {
            loadHistory();
        }
    }

    @Override
    protected void loadPage(int nextPage) {
        if (searchActive) {
            loadResults(nextPage);
        } else {
            // In history mode the only further page is the recommendation list, which
            // handleHistory requests through loadMore.
            loadRecommends();
        }
    }

    public void onEvent(SearchKeywordEvent event) {
        searchActive = true;

        // 更新关键字
        String oldKeyword = keyword;
        keyword = event.getKeyword();

        // A reload is forced only when hasKeyword is false and the keyword changed; for example,
        // going from "cat" to "dog" reloads, while repeating "dog" does not. The keyword and
        // searchActive are updated either way, so the next load or page uses the new keyword.
        if (!event.hasKeyword() && !keyword.equals(oldKeyword)) {
            forceLoad();
        }
    }

    private void loadResults(int startPage) {
        ApiManager.requestWithAuth(createRequest(startPage), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void showFailure(BaseApi api, String error, boolean hasData) {
                        // Failures go to handleResponse with the request, the same call successes
                        // end in; the error and hasData arguments are ignored.
                        handleSearchFailure((SearchResultBase) api, error, hasData);
                    }

                    @Override
                    public void onSuccessFirst(BaseApi api) {
                        handleSearchResult((SearchResultBase) api);
                    }

                    public void handleSearchResult(SearchResultBase request) {
                        onSearchResult(request);
                    }

                    public void handleSearchFailure(SearchResultBase request, String error, boolean hasData) {
                        handleResponse(request);
                    }
                });
    }

    private void loadHistory() {
        SqlExecutor.query(new HistoryQuery())
                .subscribe(new SqlResultSubscriber() {
                    @Override
                    public void onPreSuccess(SqlOperation operation) {
                        handleHistory((HistoryQuery) operation);
                    }

                    public void handleHistory(HistoryQuery query) {
                        // The query completes asynchronously, so a keyword event may have switched
                        // the tab to search mode in the meantime; the stale history is then
                        // dropped.
                        if (searchActive) return;

                        List<AdapterItem> items = new ArrayList<>();

                        // The history header is added only when rows exist, but the recommend
                        // header and the more entry are always added.
                        if (!query.isEmpty()) {
                            items.add(ColumnItem.createWithText("history_record"));
                            items.addAll(query.getResults());
                        }

                        items.add(ColumnItem.createWithText("recommend"));
                        MoreEntry entry = new MoreEntry();
                        entry.setTip("");
                        items.add(entry);

                        SearchResultPresenter.this.handleResult(items);
                        // The recommendations follow as the next page, behind the more entry.
                        loadMore();
                    }
                });
    }

    private void loadRecommends() {
        ApiManager.requestWithAuth(new SearchRecommendRequest(searchType), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccessFirst(BaseApi api) {
                        handleRecommendResult((SearchRecommendRequest) api);
                    }

                    @Override
                    public void showFailure(BaseApi api, String error, boolean hasData) {
                        handleRecommendFailure((SearchRecommendRequest) api, error, hasData);
                    }

                    public void handleRecommendResult(SearchRecommendRequest request) {
                        // On an empty first page, the request's own empty item is reused with a
                        // recommendation-specific tip instead of the default one.
                        if (request.isEmptyFirstPage()) {
                            EmptyItem item = (EmptyItem) request.getEmptyItem();
                            item.setTipRes(R.string.search_recommend_empty_tip);
                        }
                        // false marks these items as default recommendations in the analytics type
                        // value.
                        applyRecommendEvent(request.getTypedItems(), false);
                        handleResponse(request);
                    }

                    public void handleRecommendFailure(SearchRecommendRequest request, String error,
                                                       boolean hasData) {
                        handleResponse(request);
                    }
                });
    }

    private void onSearchResult(SearchResultBase request) {
        // Any request that is not an empty first page is shown exactly as returned, after its
        // items are tagged for analytics.
        if (!request.isEmptyFirstPage()) {
            applyResultEvent(request.getTypedItems());
            handleResponse(request, request.getItems());
            return;
        }

        List<AdapterItem> list = new ArrayList<>();

        // For an empty first page the list is built by hand: an empty-state row with the tag or
        // user tip, then, only if recommendations came back, a recommend header and those items.
        list.add(createEmptyResultItem());

        // 没有结果时附上推荐内容
        if (!CollectionUtils.isEmpty(request.getRecommends())) {
            applyRecommendEvent(CollectionUtils.cast(request.getRecommends()), true);

            list.add(ColumnItem.createWithText("recommend"));
            list.addAll(request.getRecommends());
        }

        handleResponse(request, list);
    }

    private void applyRecommendEvent(List<SceneModel> items, boolean noResult) {
        // One event object is shared by every item in the batch; its type value depends on whether
        // the recommendations came with an empty result.
        UmengEvent event = new UmengEvent(recommendAction, "type",
                noResult ? "无结果推荐" : "默认推荐");
        for (SceneModel item : items) {
            // Every item gets the same avatar event value, whatever the search type.
            item.setAvatarEventValue("搜索用户-推荐项");
            item.setUmengEvent(event);
        }
    }

    private void applyResultEvent(List<SceneModel> items) {
        for (SceneModel item : items) {
            item.setAvatarEventValue("搜索用户-结果项");
            // Result items share the single event built in onCreate, whose name depends on whether
            // this is a tag search.
            item.setUmengEvent(historyUmengEvent);
        }
    }

    private EmptyItem createEmptyResultItem() {
        // Only type 1 gets the user tip; 0 and any other value get the tag tip.
        int resId = searchType == 1 ? R.string.user_search_empty_tip
                : R.string.tag_search_empty_tip;
        return new EmptyItem(resId);
    }

    private SearchResultBase createRequest(int startPage) {
        SearchResultBase request;
        // Only 0 builds a tag search; 1 and any other value build a user search.
        switch (searchType) {
            case 0:
                request = new SearchTagRequest(startPage, keyword);
                break;
            default:
                request = new SearchUserRequest(startPage, keyword);
                break;
        }

        return request;
    }

    public void onEvent(HistoryDeleteEvent event) {
        // Deletes the row matching the event's model id from the search_history table; refresh is
        // called only from onSuccess.
        SqlExecutor.query(new SqlDelete("search_history", event.getModelId()))
                .subscribe(new SqlResultSubscriber<SqlDelete>() {
                    @Override
                    public void onSuccess(SqlDelete operation) {
                        refresh();
                    }
                });
    }

    @Override
    public void onPageSelected() {
        // Fires each time this tab is selected and labels the event with the tab's search kind.
        UmengAnalytics.onEventParameter("action_search_tab", "type", isTagSearch() ? "标签" : "用户");
    }
}
