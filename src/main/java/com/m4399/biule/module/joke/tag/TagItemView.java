/*
 * Lists the binding calls TagItemPresenter makes on a tag row, on top of the name and detail calls
 * from TagInfoItemView. Each show flag toggles one widget, and text arrives as ready strings or
 * string resource ids.
 */
package com.m4399.biule.module.joke.tag;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.m4399.biule.module.base.recycler.ItemView;

public interface TagItemView extends ItemView, TagInfoItemView {
    void bindIcon(String url);

    void bindSubscribeCount(boolean show, String count);

    void bindUpdateCount(@StringRes int template, String count);

    void bindSubscribe(@StringRes int textResId, @DrawableRes int resourceRid);

    void bindSubscribeVisibility(boolean show);

    void bindProgressVisibility(boolean show);

    void bindDividerVisible(boolean show);

    void bindJokeCount(boolean show, String jokeCount);

    void bindUpdateBadge(boolean show, String count);
}
