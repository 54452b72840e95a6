/*
 * Declares view and presenter roles for a PictureModel list row: the view takes photo, title,
 * picture-count and comment-count strings, and the presenter adds no methods.
 */
package com.m4399.biule.module.joke.column.picture;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.joke.picture.PictureModel;

public interface ColumnPictureContract {
    interface View extends ItemContract.View {
        void bindPhoto(String photoUrl);

        void bindTitle(String title);

        void bindPictureCount(String count);

        void bindCommentCount(String count);
    }

    interface Presenter extends ItemContract.Presenter<View, PictureModel> {
    }
}
