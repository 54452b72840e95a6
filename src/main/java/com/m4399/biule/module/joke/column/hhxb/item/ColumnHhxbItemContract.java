/*
 * Declares the view and presenter roles for one HhxbItemModel list row, which has a separate
 * comment-click path alongside the ordinary whole-item click.
 */
package com.m4399.biule.module.joke.column.hhxb.item;

import com.m4399.biule.module.base.recycler.ItemContract;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemModel;

public interface ColumnHhxbItemContract {
    interface View extends ItemContract.View {
        void bindPhoto(String photoUrl);

        void bindTitle(String title);

        void bindCommentCount(String text);

        void startJokeDetail(int jokeId);

        void startJokeDetailComment(int jokeId);
    }

    interface Presenter extends ItemContract.Presenter<View, HhxbItemModel> {
        void onCommentClick();
    }
}
