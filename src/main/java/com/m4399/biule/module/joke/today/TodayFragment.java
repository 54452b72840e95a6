/*
 * Today's-jokes list page, a RecyclerFragment that supplies TodayAdapter, a four-column span count
 * and the page's name and id strings. It implements guideUserToIndex by handing its view to
 * CategoryFragment.
 */
package com.m4399.biule.module.joke.today;

import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.joke.category.CategoryFragment;

/**
 * 今日笑话。
 */
public class TodayFragment extends RecyclerFragment<TodayViewInterface, TodayPresenter> implements TodayViewInterface {

    @Override
    public String getName() {
        return "page.joke.today";
    }

    @Override
    public String getPageId() {
        return "page.id.joke.today";
    }

    @Override
    public BaseAdapter onCreateAdapter() {
        return new TodayAdapter();
    }

    @Override
    protected int getSpanCount() {
        return 4;
    }

    @Override
    public void guideUserToIndex() {
        // Passes the fragment's root view, which Fragment.getView() returns as null before the
        // view is created or after it is destroyed.
        CategoryFragment.showToIndexGuide(getView());
    }
}
