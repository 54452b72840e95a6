/*
 * Tab descriptor for the joke category pager: each static factory pairs a numeric category code
 * with a title string resource, and onCreateFragment builds the tab's fragment from that code.
 */
package com.m4399.biule.module.joke.category;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.BaseTabDelegate;

public class CategoryPage extends BaseTabDelegate {
    private int category;

    /**
     * Private, so tabs outside this class come only from the factories below; the codes they pass
     * (text 1, gif 2, photo 3, video 4, hot -1, subscribe -2, online celebrity -4, recommend -6)
     * are the values CategoryPresenter and JokeCategoryRequest branch on.
     */
    private CategoryPage(int category, @StringRes int titleRes) {
        super(titleRes);
        this.category = category;
    }

    @Override
    public Fragment onCreateFragment() {
        return CategoryFragment.newInstance(category);
    }

    public static CategoryPage ofText() {
        return new CategoryPage(1, R.string.text);
    }

    public static CategoryPage ofGif() {
        return new CategoryPage(2, R.string.gif);
    }

    public static CategoryPage ofVideo() {
        return new CategoryPage(4, R.string.video);
    }

    public static CategoryPage ofPhoto() {
        return new CategoryPage(3, R.string.photo);
    }

    public static CategoryPage ofHot() {
        return new CategoryPage(-1, R.string.hot);
    }

    public static CategoryPage ofSubscribe() {
        return new CategoryPage(-2, R.string.subscribe);
    }

    public static CategoryPage ofRecommend() {
        return new CategoryPage(-6, R.string.joke_recommend);
    }

    public static CategoryPage ofOnlineCelebrity() {
        return new CategoryPage(-4, R.string.online_celebrity);
    }
}
