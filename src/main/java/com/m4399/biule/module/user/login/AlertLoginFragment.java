/*
 * Shows a bottom-sheet login dialog with QQ, game center, WeChat and Weibo buttons plus an ignore
 * button. The constructor fixes the page name, layout and bottom placement before any view exists.
 * onInit then applies the cancelable flag, onFindView looks up the five views, and onInitView
 * attaches listeners. Every click reaches onClick, which dispatches by view id to the presenter.
 * The three platform buttons call execute with a SHARE_MEDIA value, the game center button calls
 * start(), and ignore calls onIgnoreClick.
 */
package com.m4399.biule.module.user.login;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.TaskFragment;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 授权登录
 */
public class AlertLoginFragment extends TaskFragment<AlertLoginViewInterface, AlertLoginPresenter, SHARE_MEDIA, Void>
        implements View.OnClickListener, AlertLoginViewInterface {
    /**
     * AlertLoginPresenter reads the same argument key in onCreate, so the dialog's cancelability
     * and the ignore button's label and action all follow one value.
     */
    public static final String EXTRA_CANCELABLE = "com.m4399.biule.extra.LOGIN_CANCELABLE";

    private Button mQq;
    private Button mGameCenter;
    private Button mWechat;
    private Button mWeibo;
    private TextView mIgnore;

    public AlertLoginFragment() {
        super();
        initName("page.user.login.alert");
        initLayoutId(R.layout.app_fragment_alert_login);
        initGravity(Gravity.BOTTOM);
        initBottomSheet(true);
        setShowDoing(false);
    }

    @Override
    public void onInit(Bundle outState, Bundle arguments) {
        // When the argument is absent the value defaults to true, the same default the presenter
        // uses, so both sides agree for a fragment built without newInstance.
        boolean cancelable = getArgument(EXTRA_CANCELABLE, true);
        setCancelable(cancelable);
    }

    @Override
    public void onFindView() {
        mQq = findView(R.id.qq);
        mGameCenter = findView(R.id.gamecenter);
        mWechat = findView(R.id.wechat);
        mWeibo = findView(R.id.weibo);
        mIgnore = findView(R.id.ignore);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The same wrapped listener pattern is used for all five views, so adding a button also
        // needs a matching case in onClick.
        mQq.setOnClickListener(wrap(this));
        mGameCenter.setOnClickListener(wrap(this));
        mWechat.setOnClickListener(wrap(this));
        mWeibo.setOnClickListener(wrap(this));
        mIgnore.setOnClickListener(wrap(this));
    }

    @Override
    public void setIgnoreText(@StringRes int resId) {
        mIgnore.setText(resId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq:
                getPresenter().execute(SHARE_MEDIA.QQ);
                break;
            case R.id.gamecenter:
                // Unlike the platform buttons, game center passes no SHARE_MEDIA value.
                getPresenter().start();
                break;
            case R.id.wechat:
                getPresenter().execute(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.weibo:
                getPresenter().execute(SHARE_MEDIA.SINA);
                break;

            case R.id.ignore:
                getPresenter().onIgnoreClick();
                break;

            default:
                break;
        }
    }

    /**
     * The flag is stored only as an argument, which both onInit (for setCancelable) and the
     * presenter's onCreate read.
     */
    public static AlertLoginFragment newInstance(boolean cancelable) {
        AlertLoginFragment fragment = new AlertLoginFragment();
        fragment.setArgument(EXTRA_CANCELABLE, cancelable);
        return fragment;
    }
}
