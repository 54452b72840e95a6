/*
 * Contract for the content row of an hhxb detail page. The view shows the text, an optional
 * comment line and a photo, and the presenter binds an HhxbDetailContentItem.
 */
package com.m4399.biule.module.joke.hahaxiaobao.detail;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.base.recycler.photo.Photo;

public interface HhxbDetailContentContract {
    interface View extends ItemContract.View {

        void bindContent(String content);

        void showComment(boolean visible, String text);

        void bindPhoto(Photo photo);
    }

    interface Presenter extends ItemContract.Presenter<View, HhxbDetailContentItem> {
    }
}
