/*
 * Contracts for one picture joke row: the presenter binds a PictureModel, and the view adds a
 * picture count and a way to open the picture list.
 */
package com.m4399.biule.module.joke.picture;

import com.m4399.biule.module.joke.JokeCategoryContract;

public interface PictureItemContract {
    interface Presenter extends JokeCategoryContract.Presenter<View, PictureModel> {
    }

    interface View extends JokeCategoryContract.View {
        void bindPictureCount(String count);

        void startPictureActivity();
    }
}
