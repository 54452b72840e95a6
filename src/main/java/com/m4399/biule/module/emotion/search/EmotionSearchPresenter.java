/*
 * Runs emotion search in two modes, switched by searchActive. While the flag is false, loadContent
 * fetches hot keywords, builds them into rows, then queries local search history and puts it in
 * front before showing the list. Search and history keyword events set the flag and the keyword,
 * and later loads fetch emotion pages for that keyword. Choosing a history keyword also saves it,
 * and deleting a history entry refreshes the screen. Results show as emotion cells, or, when the
 * first page is empty, as a tip followed by recommended emotions.
 */
package com.m4399.biule.module.emotion.search;

import com.m4399.biule.R;
import com.m4399.biule.database.SqlDelete;
import com.m4399.biule.database.SqlExecutor;
import com.m4399.biule.database.SqlResultSubscriber;
import com.m4399.biule.module.app.search.SearchKeywordEvent;
import com.m4399.biule.module.app.search.history.HistoryDeleteEvent;
import com.m4399.biule.module.app.search.history.HistoryItem;
import com.m4399.biule.module.app.search.history.HistoryKeywordEvent;
import com.m4399.biule.module.app.search.history.HistoryQuery;
import com.m4399.biule.module.app.search.history.SaveSearchHistory;
import com.m4399.biule.module.app.search.result.SearchRecommendRequest;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.page.EmotionPagePresenter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.ArrayUtils;
import com.m4399.biule.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EmotionSearchPresenter
        extends RecyclerListPresenter<EmotionSearchContract.View>
        implements EmotionSearchContract.Presenter {

    /**
     * Starts false and is set true by either keyword event; this class never sets it back to
     * false.
     */
    private boolean searchActive;
    private String keyword;
    /**
     * Holds the hot-keyword rows, with history inserted in front. It is rebuilt in onSuccessFirst
     * of the recommend request.
     */
    private List<AdapterItem> items;

    public EmotionSearchPresenter() {
        // The base empty view is turned off because an empty first page is drawn by
        // showEmptyResult with its own tip and recommendations.
        setShowNoMore(false);
        setEmptyEnabled(false);
    }

    @Override
    protected void loadContent() {
        // In search mode a load starts from page 1 of the results; otherwise it rebuilds the hot
        // keyword and history rows.
        if (searchActive) {
            loadPage(1);
        } else {
            loadHotKeywords();
        }
    }

    private void loadSearchHistory() {
        SqlExecutor.query(new HistoryQuery())
                .subscribe(new SqlResultSubscriber<HistoryQuery>() {
                    @Override
                    public void onFailure(HistoryQuery operation) {
                        handleFailure(operation);
                    }

                    @Override
                    public void onSuccess(HistoryQuery operation) {
                        // A history result that arrives after a search has started is ignored, so
                        // it cannot replace the search results.
                        if (!searchActive) {
                            if (!operation.isEmpty()) {
                                List<AdapterItem> item = new ArrayList<>();
                                item.add(ColumnItem.createWithText("history_record"));
                                item.addAll(operation.getResults());
                                // History goes in at index 0 under a "history_record" header. With
                                // 2 history entries and 3 hot keywords, the list becomes history
                                // header, 2 entries, hot header, 3 keywords: 7 rows.
                                items.addAll(0, item);
                            }
                            // The list is shown even when history is empty, so the hot keywords
                            // still appear on their own.
                            EmotionSearchPresenter.this.handleResult(items);
                        }
                    }

                    protected void handleFailure(HistoryQuery operation) {
                    }
                });
    }

    public void onEvent(HistoryDeleteEvent e) {
        // The entry is deleted from the search_history table by the event's model id, and refresh
        // runs only after the delete succeeds.
        SqlExecutor.query(new SqlDelete("search_history", e.getModelId()))
                .subscribe(new SqlResultSubscriber<SqlDelete>() {
                    @Override
                    public void onSuccess(SqlDelete operation) {
                        refresh();
                    }
                });
    }

    private void loadHotKeywords() {
        ApiManager.requestWithAuth(new SearchRecommendRequest(3), true)
                .subscribe(new ApiSubscriber<SearchRecommendRequest>() {
                    @Override
                    public void onSuccessFirst(SearchRecommendRequest request) {
                        // A new list is made on each call, so a refresh does not duplicate rows.
                        // loadSearchHistory runs only after this list exists, because it inserts into it.
                        items = new ArrayList<>();
                        String[] hotKeywords = request.getResults();
                        // A null result is treated as an empty array, so the loop below runs zero
                        // times instead of throwing.
                        if (hotKeywords == null) {
                            hotKeywords = new String[0];
                        }
                        // The hot search header is added only when there is at least one keyword,
                        // so no empty section shows.
                        if (!ArrayUtils.isEmpty(hotKeywords)) {
                            items.add(ColumnItem.createWithIcon(R.drawable.app_icon_category_circle, R.string
                                    .hot_search));
                        }
                        for (String hotKeyword : hotKeywords) {
                            items.add(new HistoryItem(hotKeyword));
                        }
                        loadSearchHistory();
                    }

                    @Override
                    public void showFailure(SearchRecommendRequest api, String message, boolean show) {
                        // On failure the message goes to the base failure handling, and history is
                        // not queried because loadSearchHistory is reached only from success.
                        handleFailure(message);
                    }
                });
    }

    @Override
    protected void loadPage(int page) {
        if (searchActive) {
            EmotionListRequest request = new EmotionListRequest(page);
            // A search page is requested with type "search" and the current keyword, plus the page
            // number from EmotionListRequest.
            request.getParams().put("type", "search");
            request.getParams().put("keyword", keyword);

            ApiManager.requestWithAuth(request, true)
                    .subscribe(new EmotionSearchResultSubscriber());
        } else {
            // Outside search mode nothing is fetched: the cached rows are shown again, but only
            // when no keyword is set.
            if (StringUtils.isEmpty(keyword)) {
                handleResult(items);
            }
        }
    }

    private void searchHistoryKeyword(String keyword) {
        this.keyword = keyword;
        // forceLoad starts the search before the keyword is saved to history, and the result of
        // the save is not used.
        forceLoad();
        SqlExecutor.query(new SaveSearchHistory(this.keyword))
                .subscribe(new SqlResultSubscriber<SaveSearchHistory>() {
                    @Override
                    public void onSuccess(SaveSearchHistory operation) {
                    }
                });
    }

    public void onEvent(SearchKeywordEvent e) {
        searchActive = true;
        // The previous keyword is kept so the event's keyword can be compared with it, while the
        // new keyword is stored in every case.
        String lastKeyword = keyword;
        keyword = e.getKeyword();

        if (!e.hasKeyword()) {
            // A load is forced only when the event reports no keyword and the keyword has changed.
            // Going from "cat" to "dog" reloads, and receiving "cat" again does not.
            if (!keyword.equals(lastKeyword)) {
                forceLoad();
            }
        }
    }

    public void onEvent(HistoryKeywordEvent e) {
        // Choosing a history or hot keyword row switches to search mode and searches at once, with
        // no comparison against the last keyword.
        searchActive = true;
        searchHistoryKeyword(e.getKeyword());
    }

    private class EmotionSearchResultSubscriber extends ApiSubscriber<EmotionListRequest> {
        @Override
        public void onSuccessFirst(EmotionListRequest request) {
            handleResult(request);
        }

        public void handleResult(EmotionListRequest request) {
            // An empty first page gets the empty layout with recommendations; any other page is
            // added as ordinary results.
            if (request.isFirstPageEmpty()) {
                showEmptyResult(request);
            } else {
                showResults(request);
            }
        }

        @Override
        public void showFailure(EmotionListRequest api, String message, boolean show) {
            handleFailure(api, message, show);
        }

        public void handleFailure(EmotionListRequest request, String message, boolean show) {
            // The failure goes to the outer presenter's handleFailure along with the request.
            EmotionSearchPresenter.this.handleFailure(request);
        }
    }

    /**
     * 当前结果为空，显示默认的提示和推荐的表情。
     */
    private void showEmptyResult(EmotionListRequest request) {
        // Logs the keyword that returned no emotions.
        UmengAnalytics.onEventParameter("action_emotion_search_result_empty_keyword", "content", keyword);

        // This local list shadows the items field, so the cached keyword rows stay unchanged. The
        // rows are, in order, the empty tip, the recommend header, one grid of recommended
        // emotions, and a divider.
        List<AdapterItem> items = new ArrayList<>();

        items.add(new EmptyItem(R.string.search_empty_tip));
        items.add(new ColumnItem(R.string.recommend_emotion));
        items.add(EmotionPagePresenter.buildEmotionGrid(request.getRecommendations(), "action_emotion_search_result_recommend"));
        items.add(DividerItem.create());

        handleGenericResult(request, items);
    }

    /**
     * 显示表情搜索结果。
     */
    private void showResults(EmotionListRequest request) {
        List<AdapterItem> items = new ArrayList<>();

        // The top divider is added only on the first page, so later pages continue the grid
        // without a break.
        if (request.isFirstPage()) {
            items.add(DividerItem.create());
        }

        for (Emotion emotion : request.getItems()) {
            items.add(EmotionPagePresenter.createEmotionItem(emotion, "action_emotion_search_result"));
        }

        // The cell count and a column count of 3, matching the fragment's span count, are passed
        // so the last line of cells can be filled with blanks.
        fillBlankItems(items, request.getItems().size(), 3);

        // The closing divider is added only once the server reports no further pages.
        if (!request.isHasMore()) {
            items.add(DividerItem.create());
        }

        handleGenericResult(request, items);
    }
}
