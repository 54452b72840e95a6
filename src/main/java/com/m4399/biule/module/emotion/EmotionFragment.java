/*
 * Main emotion screen: a tabbed pager with a search button, where clicks are forwarded to
 * EmotionPresenter.
 */
package com.m4399.biule.module.emotion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;
import com.m4399.biule.module.emotion.page.EmotionPagePagerItem;

public class EmotionFragment extends PagerFragment<EmotionContract.View, EmotionPresenter, Void>
        implements View.OnClickListener, EmotionContract.View {
    private ImageView mSearchBtn;

    /**
     * Sets name and layout before the base class builds its views.
     */
    public EmotionFragment() {
        initName("page.main.emotion");
        initLayoutId(R.layout.app_fragment_subscription);
        // 不需要显示左上角返回.
        initRequireNavigationIcon(false);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        // The button must be found here, before onInitView attaches the listener to it.
        mSearchBtn = findView(R.id.search);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The search button is the only view given this listener, so onClick needs no id check.
        mSearchBtn.setOnClickListener(wrap(this));
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        adapter.add(new EmotionPagePagerItem(EmotionConstants.TAB_RECOMMEND, R.string.joke_recommend));
        adapter.add(new EmotionPagePagerItem(EmotionConstants.TAB_CATEGORY, R.string.category));
    }

    @Override
    public void onClick(android.view.View v) {
        getPresenter().onSearchClick();
    }
}
