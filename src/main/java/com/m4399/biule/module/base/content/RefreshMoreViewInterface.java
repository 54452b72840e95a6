/*
 * Declares the callbacks a list view implements for two loading cycles, a refresh and a load-more,
 * each with start, success, failure and empty outcomes, plus adapter setup, item removal and
 * scrolling.
 */
package com.m4399.biule.module.base.content;

import com.m4399.biule.app.BaseAdapter;

import java.util.List;

public interface RefreshMoreViewInterface<T> extends ContentViewInterface<List<T>> {
    void onRefreshStart();

    void onInitAdapter(final BaseAdapter<T> adapter);

    void onRefreshSuccess(final List<T> data);

    void onRefreshFailure();

    /**
     * Failure overloads let the caller report no detail, an error code with extra arguments, or a
     * ready message.
     */
    void onRefreshFailure(int errorCode, Object... arguments);

    void onRefreshFailure(String message);

    void onRefreshEmpty();

    void onItemRemoved(int position);

    void onMoreStart();

    void onMoreSuccess(List<T> data);

    void onMoreFailure();

    void onMoreFailure(int errorCode, Object... arguments);

    void onMoreFailure(String message);

    void onMoreEmpty();

    void onHasMore(boolean hasMore);

    void smoothScrollToPosition(int position);
}
