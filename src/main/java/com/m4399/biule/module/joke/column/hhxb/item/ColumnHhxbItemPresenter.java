/*
 * Connects an HhxbItemModel to its row view. On bind it pushes the photo URL, the text and the
 * preformatted comment-count text to the view. On a click it asks the view to open the joke detail
 * screen for the item's joke id, either the plain screen or the comment variant.
 */
package com.m4399.biule.module.joke.column.hhxb.item;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemModel;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class ColumnHhxbItemPresenter
        extends ItemPresenter<ColumnHhxbItemContract.View, HhxbItemModel>
        implements ColumnHhxbItemContract.Presenter {
    @Override
    protected void onBindItem(ColumnHhxbItemContract.View view, HhxbItemModel hhxbItemModel) {
        getView().bindPhoto(hhxbItemModel.getJokePhotoUrl());
        getView().bindTitle(hhxbItemModel.getText());
        getView().bindCommentCount(hhxbItemModel.getCommentCountText());
    }

    @Override
    public void onItemClick() {
        HhxbItemModel hhxbItemModel = getItem();
        getView().startJokeDetail(hhxbItemModel.getJokeId());

        // Only the whole-item click logs an analytics event; onCommentClick below logs nothing.
        UmengAnalytics.onEvent("action_column_wonderfultalk");
    }

    @Override
    public void onCommentClick() {
        HhxbItemModel hhxbItemModel = getItem();
        getView().startJokeDetailComment(hhxbItemModel.getJokeId());
    }
}
