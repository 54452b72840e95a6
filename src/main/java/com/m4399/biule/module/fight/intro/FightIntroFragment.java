/*
 * Swipeable intro pages backed by an AnimationIntroAdapter over intros loaded when the fragment is
 * constructed. Each page selection reports its position and the adapter's page count to
 * FightIntroPresenter, and a tap on the start button calls its onStartClick. setStartPlayVisible
 * is the call that shows or hides that button.
 */
package com.m4399.biule.module.fight.intro;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.module.base.intro.AnimationIntroAdapter;

/**
 * 火拼介绍
 */
public class FightIntroFragment extends PresenterFragment<FightIntroContract.View, FightIntroPresenter>
        implements ViewPager.OnPageChangeListener, android.view.View.OnClickListener, FightIntroContract.View {
    /**
     * Loaded as a field initializer, so the array exists before onInitView builds the adapter from
     * it.
     */
    private com.m4399.biule.module.base.intro.AnimationIntro[] mIntros =
            com.m4399.biule.module.base.intro.AnimationIntro.loadIntros("app_img_fight_intro_", 3);

    private ImageView mStartPlay;
    private ViewPager mPager;
    private AnimationIntroAdapter mAdapter;

    public FightIntroFragment() {
        initName("page.fight.intro");
        initLayoutId(R.layout.app_fragment_fight_intro);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mStartPlay = findView(R.id.start);
        mPager = findView(R.id.pager);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mStartPlay.setOnClickListener(wrap(this));

        // Kept in a field because onPageSelected needs its count.
        mAdapter = new AnimationIntroAdapter(mIntros);
        mPager.setAdapter(mAdapter);
        // Of the three page callbacks only onPageSelected acts; the scroll ones are empty.
        mPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void setStartPlayVisible(boolean visible) {
        // INVISIBLE keeps the button's space, so the layout does not shift between pages.
        mStartPlay.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so the third page arrives as 2 along with the adapter's count.
        getPresenter().onPageChanged(position, mAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.start:
                getPresenter().onStartClick();
                break;
        }
    }
}
