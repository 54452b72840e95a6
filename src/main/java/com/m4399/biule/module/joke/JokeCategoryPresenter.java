/*
 * Binds a joke model into a category item view by passing its new flag, photo, text and comment
 * count text to the matching bind methods. The type and the bottom container are not bound, and
 * both click handlers are empty.
 */
package com.m4399.biule.module.joke;

import com.m4399.biule.module.base.recycler.ItemPresenter;

public class JokeCategoryPresenter<V extends JokeCategoryContract.View, T extends JokeModel>
        extends ItemPresenter<V, T> implements JokeCategoryContract.Presenter<V, T> {

    @Override
    protected void onBindItem(V view, T item) {
        view.bindNew(item.isNew());
        view.bindPhoto(item.getPhoto());
        view.bindContent(item.getText());
        view.bindComment(item.getCommentCountText());
    }

    @Override
    public void onClick() {}

    @Override
    public void onItemClick() {}
}
