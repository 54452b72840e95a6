/*
 * Recycler page for a joke category backed by CategoryAdapter, plus two static helpers used by
 * CategoryActivity. getTitleRes maps a category int to a title string resource.
 * getJokeCategoryFragment picks the fragment for a category: SeriesFragment for -3, VideoFragment
 * for 4, and otherwise this fragment with the category stored as an argument.
 */
package com.m4399.biule.module.joke.category;

import android.support.v4.app.Fragment;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.joke.series.SeriesFragment;
import com.m4399.biule.module.joke.video.VideoFragment;

public class CategoryFragment
        extends RecyclerFragment<CategoryViewInterface, CategoryPresenter>
        implements CategoryViewInterface {

    public CategoryFragment() {
        initName("page.joke.category");
        initPageId("page.id.joke.category");
    }

    @Override
    public BaseAdapter onCreateAdapter() {
        return new CategoryAdapter();
    }

    public static CategoryFragment newInstance(int category) {
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_CATEGORY", category);

        return fragment;
    }

    @Override
    public void onRefreshMoreEmpty() {
        setRefreshing(false);
    }

    public static int getTitleRes(int category) {
        // Categories outside -4..4 leave this at 0, so the caller gets no title resource; e.g. 5
        // returns 0 while -4 returns online_celebrity_joke.
        int resourceId = 0;

        switch (category) {
            case -1:
                resourceId = R.string.hot;
                break;

            case 0:
                resourceId = R.string.today_recommend;
                break;

            case -2:
                resourceId = R.string.subscribe;
                break;

            case -3:
                resourceId = R.string.column_series;
                break;

            case -4:
                resourceId = R.string.online_celebrity_joke;
                break;

            case 3:
                resourceId = R.string.funny_photo;
                break;

            case 2:
                resourceId = R.string.funny_gif;
                break;

            case 1:
                resourceId = R.string.funny_text;
                break;

            case 4:
                resourceId = R.string.video;
                break;
        }

        return resourceId;
    }

    public static Fragment getJokeCategoryFragment(int category) {
        switch (category) {
            case -3:
                return SeriesFragment.newInstance(true);
            case 4:
                return VideoFragment.newInstance();
            // Every other category, including ones getTitleRes does not know, gets a plain
            // CategoryFragment.
            default:
                return newInstance(category);
        }
    }
}
