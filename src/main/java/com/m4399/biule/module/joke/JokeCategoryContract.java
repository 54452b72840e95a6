/*
 * Declares the view and presenter pair for a joke category item. The view binds the new marker,
 * photo, content, comment and type text and sets the bottom container's visibility, and the
 * presenter adds onClick.
 */
package com.m4399.biule.module.joke;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.base.recycler.photo.Photo;

public interface JokeCategoryContract {
    interface View extends ItemContract.View {
        void showBottomContainer(boolean visible);

        void bindNew(boolean visible);

        void bindComment(final String text);

        void bindPhoto(Photo photo);

        void bindContent(final String text);

        void bindType(final String text);
    }

    interface Presenter<V extends View, T extends JokeModel> extends ItemContract.Presenter<V, T> {
        void onClick();
    }
}
