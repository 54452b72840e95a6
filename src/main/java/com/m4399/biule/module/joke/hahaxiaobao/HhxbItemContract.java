/*
 * Contract for a single hhxb joke row. The view can open the hhxb list, a joke's detail page, or
 * that detail page at its comments.
 */
package com.m4399.biule.module.joke.hahaxiaobao;

import com.m4399.biule.module.joke.JokeCategoryContract;

public interface HhxbItemContract {
    interface View extends JokeCategoryContract.View {
        void startHhxb();

        void startJokeDetail(int jokeId);

        void startJokeDetailComment(int jokeId);
    }

    interface Presenter extends JokeCategoryContract.Presenter<View, HhxbItemModel> {
    }
}
