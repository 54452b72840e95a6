/*
 * Shows the introduction images in a ViewPager with a circle indicator, plus a go button that is
 * visible only on the last page. The pager is wired up in onLoaded, once the presenter has
 * delivered the faction step, not in onInitView. Tapping go asks the presenter to open
 * verification and then dismisses this page. The presenter calls startSelection or startHall
 * itself for steps 2 and 3.
 */
package com.m4399.biule.module.faction.introduction;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.faction.FactionStep;
import com.m4399.biule.module.faction.code.verify.VerifyActivity;
import com.m4399.biule.module.faction.hall.HallActivity;
import com.m4399.biule.module.faction.selection.SelectionActivity;
import com.viewpagerindicator.CirclePageIndicator;

public class IntroductionFragment extends ContentFragment<IntroductionViewInterface, IntroductionPresenter, FactionStep>
        implements ViewPager.OnPageChangeListener, View.OnClickListener, IntroductionViewInterface {
    private ViewPager mPager;
    private CirclePageIndicator mIndicator;
    private Button mGo;

    public IntroductionFragment() {
        initName("page.faction.introduction");
        initLayoutId(R.layout.app_fragment_faction_introduction);
        initTitleResource(R.string.faction);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mPager = (ViewPager) findView(R.id.pager);
        mIndicator = (CirclePageIndicator) findView(R.id.indicator);
        mGo = (Button) findView(R.id.go);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mGo.setOnClickListener(wrap(this));
    }

    @Override
    public void onLoaded(FactionStep factionStep) {
        // The adapter reads its images from the hosting activity's resources, and the indicator is
        // bound only after the pager has an adapter.
        mPager.setAdapter(new IntroductionAdapter(getActivity()));
        mPager.addOnPageChangeListener(this);
        mIndicator.setViewPager(mPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // The last index is count minus one, so with 3 images go shows only at position 2.
        // INVISIBLE keeps the button's layout space, so the pages do not shift when it appears.
        if (position == mPager.getAdapter().getCount() - 1) {
            mGo.setVisibility(View.VISIBLE);
        } else {
            mGo.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go:
                // The presenter calls back startVerify, which launches VerifyActivity; dismiss
                // then closes this page.
                getPresenter().startVerify();
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void startSelection(int factionId) {
        SelectionActivity.start(factionId, getStarter());
    }

    @Override
    public void startHall(int factionId) {
        HallActivity.start(factionId, getStarter());
    }

    @Override
    public void startVerify() {
        VerifyActivity.start(getStarter());
    }
}
