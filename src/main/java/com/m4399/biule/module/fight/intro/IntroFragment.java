/*
 * Pages through three animated intro images and shows a start control when the presenter says so.
 * Each page selection reports the position and the page count to the presenter, which answers
 * through setStartPlayVisible. Tapping start goes to onStartClick, and the presenter can then call
 * startFight to open the fight screen.
 */
package com.m4399.biule.module.fight.intro;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.module.base.intro.AnimationIntroAdapter;
import com.m4399.biule.module.base.intro.AnimationIntro;
import com.m4399.biule.module.fight.FightActivity;

public class IntroFragment extends PresenterFragment<IntroContract.View, IntroPresenter>
        implements ViewPager.OnPageChangeListener, View.OnClickListener, IntroContract.View {
    private ImageView mStartPlay;
    private ViewPager mPager;

    private AnimationIntroAdapter mAdapter;
    /**
     * Built when the fields are initialized, from the image prefix and a count of 3, before any
     * view exists; the same array later backs the pager adapter.
     */
    private AnimationIntro[] mIntros = AnimationIntro.loadIntros(
            "app_img_fight_intro_",
            3);

    @Override
    public String getName() {
        return "page.fight.intro";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_fight_intro;
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mStartPlay = (ImageView) findView(R.id.start);
        mPager = (ViewPager) findView(R.id.pager);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mStartPlay.setOnClickListener(wrap(this));
        mAdapter = new AnimationIntroAdapter(mIntros);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);
    }

    @Override
    public void setStartPlayVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the control's space in the layout, so nothing shifts
        // when it toggles between pages.
        mStartPlay.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        /* Empty. */
    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection is reported: the presenter gets the selected index and the adapter's
        // page count, and decides the start control's visibility from them.
        getPresenter().onPageChanged(position, mAdapter.getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        /* Empty. */
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start:
                getPresenter().onStartClick();
                break;
        }
    }

    @Override
    public void startFight() {
        FightActivity.start(getStarter());
    }
}
