/*
 * Runs the tag search screen in two states, tracked by the searching flag: a history list read
 * from the local database, and paged server results for the stored keyword. The addMode flag is
 * read once from the launch arguments. It decides whether a picked tag is handed back to the
 * caller or opened in its detail screen, and which analytics names are sent. Bus events from tag
 * rows, history rows and the post dialog drive selection, re-search, deletion and tag creation.
 * The view is told to switch modes, lock inputs and show the resulting lists.
 */
package com.m4399.biule.module.joke.tag.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.m4399.biule.R;
import com.m4399.biule.database.SqlDelete;
import com.m4399.biule.database.SqlExecutor;
import com.m4399.biule.database.SqlResultSubscriber;
import com.m4399.biule.module.app.search.history.HistoryDeleteEvent;
import com.m4399.biule.module.app.search.history.HistoryKeywordEvent;
import com.m4399.biule.module.app.search.history.SaveSearchHistory;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;
import com.m4399.biule.module.joke.post.JokePostActivity;
import com.m4399.biule.module.joke.post.JokePostDismissedEvent;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.module.joke.tag.tagdata.PopularTagRequest;
import com.m4399.biule.module.joke.tag.tagdata.PopularTagWriter;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.CollectionUtils;
import com.m4399.biule.util.StringUtils;

import java.util.List;

public class SearchPresenter extends RecyclerListPresenter<SearchViewInterface> {
    /**
     * Longest keyword accepted as a new tag name. A 6-character keyword is saved, while a
     * 7-character one gets a toast instead.
     */
    private static final int MAX_TAG_LENGTH = 6;

    /**
     * Last submitted keyword, already trimmed. It is used for result requests, the empty-result
     * text, history events and tag creation.
     */
    private String keyword;
    /**
     * True while results rather than history are shown. loadContent and the popular-tag callback
     * both check it.
     */
    private boolean searching;
    private boolean addMode;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // The arguments bundle must be non-null here. A missing add extra means search mode.
        addMode = arguments.getBoolean("com.m4399.biule.extra.ADD", false);
        // The popular tags are cached for the recommendations below the history.
        ApiManager.request(new PopularTagRequest()).subscribe(new ApiSubscriber<PopularTagRequest>() {
            @Override
            public void onSuccess(PopularTagRequest request) {
                SqlExecutor.query(new PopularTagWriter(request.<TagModel>getTypedItems()))
                        .subscribe(new SqlResultSubscriber<PopularTagWriter>() {
                            @Override
                            public void onSuccess(PopularTagWriter result) {
                                // History is only reloaded if no search started while the tags
                                // were being fetched and written, so results already on screen are
                                // not replaced.
                                if (!searching) {
                                    loadSearchHistory();
                                }
                            }
                        });
            }
        });
    }

    @Override
    protected void loadContent() {
        // A content load always restarts results at page 1. Later pages come through loadPage.
        if (searching) {
            loadSearchResults(1);
        } else {
            loadSearchHistory();
        }
    }

    @Override
    protected void loadPage(int page) {
        loadSearchResults(page);
    }

    public void onEvent(TagSelectEvent event) {
        final TagCellModel tag = event.getTag();
        reportAction(event.getSource());
        selectTag(tag);
    }

    // Source 8 is a history tag, 9 a recommended one
    private void reportAction(int source) {
        // Any source other than 8 or 9 returns without sending an event. Those two map to an add
        // or a search event name depending on addMode.
        String action;
        switch (source) {
            case 8:
                action = addMode ? "action_joke_tag_add_history" : "action_joke_tag_search_history";
                break;
            case 9:
                action = addMode ? "action_joke_tag_add_recommend" : "action_joke_tag_search_recommend";
                break;
            default:
                return;
        }
        UmengAnalytics.onEvent(action);
    }

    /**
     * Selects the tag without reporting a source action.
     */
    public void onEvent(TagSelectedEvent event) {
        selectTag(event.getTag());
    }

    /**
     * Both selection paths end here. The history write is fire-and-forget, so the tag is returned
     * or opened without waiting for it.
     */
    private void selectTag(final TagCellModel tag) {
        // Save tag history
        SqlExecutor.query(new TagHistoryRecord(tag)).subscribe(new SqlResultSubscriber<TagHistoryRecord>() {
        });

        if (addMode) {
            UmengAnalytics.onEvent("action_joke_tag_add_result");
            getView().onFinish(tag);
        } else {
            UmengAnalytics.onEvent("action_joke_tag_search_result");
            DetailActivity.start(tag.getTagId(), this);
        }
    }

    private void loadSearchResults(final int page) {
        ApiManager.request(new SearchTagRequest(keyword, page))
                .subscribe(new ApiSubscriber<SearchTagRequest>() {
                    @Override
                    public void onFinish(SearchTagRequest response) {
                        // Only a successful but empty first page gets the keyword set on its empty
                        // item. Failures and later pages are handled unchanged.
                        if (response.isEmptyFirstPage() && response.isSuccess()) {
                            final EmptyItem item = (EmptyItem) response.getEmptyItem();
                            item.setText(keyword);
                        }

                        handleResponse(response);
                        // Unlocks the inputs locked in searchKeyword once the response has been
                        // handled.
                        getView().onSearchEnd();
                    }
                });
    }

    public void searchKeyword(String text) {
        UmengAnalytics.onEvent("action_joke_tag_search_search");

        // For example, "  cat " is trimmed to "cat" before the empty check, so input made only of
        // spaces also gets the toast.
        final String trimmed = StringUtils.trim(text);
        if (StringUtils.isEmpty(trimmed)) {
            getView().showShortToast(R.string.input_search_keyword_tip);
        } else {
            // The flag and keyword are set before forceLoad because loadContent reads both to
            // request page 1 of the results.
            getView().setMode(1);
            searching = true;
            keyword = trimmed;
            saveSearchHistory();
            getView().onSearchStart();
            forceLoad();
        }
    }

    private void saveSearchHistory() {
        SqlExecutor.query(new SaveSearchHistory(keyword))
                .subscribe(new SqlResultSubscriber<SaveSearchHistory>() {
                });
    }

    public void onKeywordChanged(String text) {
        // This local keyword shadows the field, so the last submitted keyword is kept.
        final String keyword = StringUtils.trim(text);
        // Any edit leaves result mode, but the list only switches back to history once the trimmed
        // text is empty.
        getView().setMode(2);
        searching = false;
        if (TextUtils.isEmpty(keyword)) {
            loadSearchHistory();
        }
    }

    private void loadSearchHistory() {
        SqlExecutor.query(new TagSearchTable(addMode))
                .subscribe(new SqlResultSubscriber<TagSearchTable>() {
                    @Override
                    public void onSuccess(TagSearchTable result) {
                        // A failed query leaves the list as it is.
                        if (result.isSuccess()) {
                            final List<AdapterItem> items = result.getItems();
                            // An empty history gets a single tip row added into the returned list,
                            // so that list must accept additions.
                            if (CollectionUtils.isEmpty(items)) {
                                items.add(new EmptyItem(R.string.search_history_empty_tip));
                            }
                            SearchPresenter.this.handleResult(items);
                        }
                    }
                });
    }

    public void onEvent(HistoryKeywordEvent event) {
        keyword = event.getKeyword();
        // setKeyword fires onKeywordChanged, which clears searching. searchKeyword must run
        // after it to switch back to results.
        getView().setKeyword(event.getKeyword());
        searchKeyword(event.getKeyword());
    }

    public void onEvent(HistoryDeleteEvent event) {
        // Removes the row from search_history by the event's model id, then calls refresh to
        // reload the current list.
        SqlExecutor.query(new SqlDelete("search_history", event.getModelId()))
                .subscribe(new SqlResultSubscriber<SqlDelete>() {
                    @Override
                    public void onSuccess(SqlDelete result) {
                        refresh();
                    }
                });
    }

    public void onEvent(JokePostDismissedEvent event) {
        // In add mode the keyword becomes a new tag if it is within MAX_TAG_LENGTH. Otherwise the
        // keyword is passed on to the joke post screen.
        if (addMode) {
            UmengAnalytics.onEvent("action_joke_tag_add_create");

            if (keyword.length() > MAX_TAG_LENGTH) {
                getView().showShortToast(R.string.create_tag_exceed_limit);
            } else {
                getView().saveTag(keyword);
            }
        } else {
            UmengAnalytics.onEvent("action_joke_tag_search_post");
            JokePostActivity.start(keyword, this);
        }
    }
}
