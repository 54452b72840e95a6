/*
 * Drives the search screen: it keeps the last accepted keyword, posts it as a SearchKeywordEvent
 * on the main bus and records it in the history table. A keyword becomes current through the
 * search button or a HistoryKeywordEvent. It is posted again whenever the primary tab changes, so
 * the newly shown tab gets it. The static loadResults builds a result tab's empty-state list from
 * a recommendation request.
 */
package com.m4399.biule.module.app.search;

import com.m4399.biule.R;
import com.m4399.biule.database.SqlExecutor;
import com.m4399.biule.database.SqlResultSubscriber;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.app.search.history.HistoryKeywordEvent;
import com.m4399.biule.module.app.search.history.SaveSearchHistory;
import com.m4399.biule.module.app.search.result.SearchRecommendRequest;
import com.m4399.biule.module.base.pager.PagerPresenter;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.CollectionUtils;
import com.m4399.biule.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends PagerPresenter<SearchContract.View, Void> {
    /**
     * Last keyword accepted by search or taken from history; it stays null until then, so
     * onPrimaryPageChanged posts nothing.
     */
    private String keyword;

    public void search(String input) {
        UmengAnalytics.onEvent("action_search_search");
        // The check below and everything after it use the trimmed text, so the stored and posted
        // keyword is the trimmed one.
        input = StringUtils.trim(input);
        if (StringUtils.isEmpty(input)) {
            getView().showShortToast(R.string.input_search_keyword_tip);
            return;
        }

        keyword = input;

        // Empty input returns above, before either this post or the history write.
        Buses.postToMainBus(new SearchKeywordEvent(keyword));

        saveHistory();
    }

    private void saveHistory() {
        // SaveSearchHistory refreshes the time of a row with the same keyword or inserts a new
        // one; the subscriber overrides nothing.
        SqlExecutor
                .query(new SaveSearchHistory(keyword))
                .subscribe(new SqlResultSubscriber<SaveSearchHistory>() {
                });
    }

    @Override
    public void onPrimaryPageChanged(int position) {
        // Resends the current keyword so the tab that just became primary receives it.
        if (!StringUtils.isEmpty(keyword)) {
            Buses.postToMainBus(new SearchKeywordEvent(keyword));
        }
    }

    public void onEvent(HistoryKeywordEvent event) {
        // The history row posts its own SearchKeywordEvent, so this handler only updates the
        // state, the box text and the saved time.
        keyword = event.getKeyword();
        getView().setKeyword(event.getKeyword());
        saveHistory();
    }

    public void updateClearVisible(CharSequence keyword) {
        boolean isEmpty = StringUtils.isEmpty(keyword.toString());
        getView().setClearVisible(!isEmpty);
    }

    public static void loadResults(int searchType,
                                   final RecyclerListPresenter<? extends RecyclerViewInterface> pagerPresenter) {
        // Only TAB_USER (1) selects the friends tip; any other type selects the subscribed tip.
        final int emptyTip = searchType == SearchConstants.TAB_USER
                ? R.string.friends_jokes_empty_tip
                : R.string.subscribed_jokes_empty_tip;

        ApiManager.request(SearchRecommendRequest.create(searchType))
                .subscribe(new ApiSubscriber<SearchRecommendRequest>() {
                    @Override
                    public void onSuccessFirst(SearchRecommendRequest request) {
                        // The empty tip always comes first; the "recommend" header and the
                        // recommended items follow only when the response has items.
                        List<AdapterItem> items = new ArrayList<>();
                        items.add(new EmptyItem(emptyTip));
                        if (!CollectionUtils.isEmpty(request.getItems())) {
                            items.add(ColumnItem.createWithText("recommend"));
                            items.addAll(request.getItems());
                        }
                        pagerPresenter.handleResponse(request, items);
                    }

                    @Override
                    public void showFailure(SearchRecommendRequest request, String error, boolean isException) {
                        // On failure the list presenter gets the request with no items.
                        pagerPresenter.handleResponse(request);
                    }
                });
    }
}
