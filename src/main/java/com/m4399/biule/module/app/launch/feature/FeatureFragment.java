/*
 * Feature guide page: a swipeable image pager with a circle indicator, and login buttons for QQ,
 * game center, WeChat and Weibo. It also has a go button that skips login and an enter button.
 * Clicks are passed on to FeaturePresenter. When the presenter reports the user as authorized, the
 * login bar and go button hide and enter appears. Back presses from LaunchActivity arrive at
 * onBackPressed, and in either case they leave the guide through the presenter.
 */
package com.m4399.biule.module.app.launch.feature;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.TaskFragment;
import com.m4399.biule.util.ViewUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.viewpagerindicator.CirclePageIndicator;

public class FeatureFragment
        extends TaskFragment<FeatureViewInterface, FeaturePresenter, SHARE_MEDIA, Void>
        implements View.OnClickListener, FeatureViewInterface {

    private View mEnter;
    private View mQQ;
    private View mGameCenter;
    private View mWechat;
    private View mWeibo;
    private ViewPager mPager;
    private CirclePageIndicator mIndicator;
    private View mGo;
    private View mLoginBar;

    public FeatureFragment() {
        initName("page.feature");
        initLayoutId(R.layout.app_fragment_feature);

        setWhatResource(R.string.auth_logining);
        setShowDoing(false);
    }

    @Override
    public void onFindView() {
        mEnter = findView(R.id.enter);

        mQQ = findView(R.id.qq);
        mGameCenter = findView(R.id.gamecenter);
        mWechat = findView(R.id.wechat);
        mWeibo = findView(R.id.weibo);

        mPager = findView(R.id.pager);
        mIndicator = findView(R.id.indicator);

        mGo = findView(R.id.go);
        // The login bar is found as the QQ button's parent. Hiding it in onAuthorized hides
        // whatever login buttons sit in that same container.
        mLoginBar = ViewUtils.getParent(mQQ);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // All six buttons share this fragment's onClick, which picks the action by view id.
        mEnter.setOnClickListener(wrap(this));

        mQQ.setOnClickListener(wrap(this));
        mGameCenter.setOnClickListener(wrap(this));
        mWechat.setOnClickListener(wrap(this));
        mWeibo.setOnClickListener(wrap(this));

        mGo.setOnClickListener(wrap(FeatureFragment.this));

        // The indicator is bound after the adapter is set, because it reads the pages from the
        // pager's adapter.
        mPager.setAdapter(new FeaturePagerAdapter(getActivity()));
        mIndicator.setViewPager(mPager);
    }

    @Override
    public void onClick(View v) {
        // go calls skipLogin, which logs a skip event and then does what enter does
        // through enterMain.
        switch (v.getId()) {
            case R.id.qq:
                getPresenter().onQqClick();
                break;
            case R.id.gamecenter:
                getPresenter().onGameCenterClick();
                break;
            case R.id.wechat:
                getPresenter().onWechatClick();
                break;
            case R.id.weibo:
                getPresenter().onWeiboClick();
                break;
            case R.id.go:
                getPresenter().skipLogin();
                break;
            case R.id.enter:
                getPresenter().enterMain();
                break;
        }
    }

    @Override
    public void onAuthorized() {
        // Called when the presenter finds a logged-in user as the view attaches. Once enter is
        // visible, back calls enterMain instead of skipLogin.
        mLoginBar.setVisibility(View.GONE);
        mGo.setVisibility(View.GONE);
        mEnter.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Enter's visibility works as the logged-in flag. If it is visible, back goes straight in
        // with no skip event; otherwise back counts as skipping login.
        if (mEnter.getVisibility() == View.VISIBLE) {
            getPresenter().enterMain();
        } else {
            getPresenter().skipLogin();
        }
    }
}
