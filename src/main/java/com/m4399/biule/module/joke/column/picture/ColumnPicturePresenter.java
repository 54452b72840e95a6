/*
 * Binds a PictureModel to its row view. On an item click it opens the picture detail screen for
 * the item's joke id, using the view's starter, and then logs an analytics event.
 */
package com.m4399.biule.module.joke.column.picture;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.joke.picture.PictureModel;
import com.m4399.biule.module.joke.picture.detail.PictureDetailActivity;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class ColumnPicturePresenter extends ItemPresenter<ColumnPictureContract.View, PictureModel>
        implements ColumnPictureContract.Presenter {
    @Override
    protected void onBindItem(ColumnPictureContract.View view, PictureModel pictureModel) {
        getView().bindPhoto(pictureModel.getJokePhotoUrl());
        getView().bindTitle(pictureModel.getText());
        // The shown count is one more than getPictureCount(): a model reporting 3 displays "4",
        // and bindPictureCount places that value into its string template.
        getView().bindPictureCount(String.valueOf(pictureModel.getPictureCount() + 1));
        getView().bindCommentCount(String.valueOf(pictureModel.getCommentCount()));
    }

    @Override
    public void onItemClick() {
        PictureDetailActivity.start(getItem().getJokeId(), getView().getStarter());

        UmengAnalytics.onEvent("action_column_atlas");
    }
}
