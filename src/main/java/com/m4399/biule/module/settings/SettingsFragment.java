/*
 * Builds the settings screen and forwards every tap and switch change to SettingsPresenter, which
 * decides what happens and calls back into the view methods here. onFindView binds the widgets,
 * then onInitView wires their listeners. onLoaded fills in the cache size, the traffic-save switch
 * and the login button text from the loaded model. Confirm dialogs and the clean-cache, logout and
 * login fragments appear only when the presenter asks for them. So each action goes from fragment
 * to presenter and back to a view callback.
 */
package com.m4399.biule.module.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.kyleduo.switchbutton.SwitchButton;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.settings.clean.CleanCacheFragment;
import com.m4399.biule.module.user.login.AlertLoginFragment;
import com.m4399.biule.module.user.logout.LogoutFragment;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 设置
 */
public class SettingsFragment extends ContentFragment<SettingsViewInterface, SettingsPresenter, SettingsModel>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, SettingsViewInterface {

    private Button mLogout;
    private View mCleanCache;
    private TextView mCache;
    private SwitchButton mSaveTraffic;
    private View mNotice;
    /**
     * Environment row; showEnv makes it visible and sets its label.
     */
    private View mEnv;
    private View mVersion;
    private View mAbout;
    /**
     * Update dot; onNewVersion shows it and the next tap on the version row hides it.
     */
    private View mUpdateTip;
    private View mIntroduction;
    /**
     * Version-introduction indicator, shown or hidden by onNewVersionInfo.
     */
    private TextView mNews;
    /**
     * Z-coin row, made visible only by showCoinEntry.
     */
    private View mCoin;
    private TextView mEnvName;
    private View mFeedBack;
    private View mShare;
    /**
     * Spinner shown while a version check is pending.
     */
    private CircularProgressView mCheckProgress;

    public SettingsFragment() {
        initName("page.settings");
        initLayoutId(R.layout.app_fragment_settings);
        initTitleResource(R.string.settings);
    }

    @Override
    public void onFindView() {
        // The casts assume the layout's widget types at these ids; a layout with another type
        // there fails here with ClassCastException.
        mLogout = (Button) findView(R.id.logout);
        mCleanCache = findView(R.id.clean_cache);
        mCache = (TextView) findView(R.id.cache);
        mSaveTraffic = (SwitchButton) findView(R.id.save_traffic_switch);
        mNotice = findView(R.id.notice);
        mEnv = findView(R.id.env);
        mEnvName = (TextView) findView(R.id.env_name);
        mAbout = findView(R.id.about);
        mVersion = findView(R.id.version);
        mUpdateTip = findView(R.id.update_available_tip);
        mIntroduction = findView(R.id.introduction);
        mNews = (TextView) findView(R.id.news);
        mCoin = findView(R.id.coin);
        mFeedBack = findView(R.id.feedback);
        mShare = findView(R.id.share);
        mCheckProgress = (CircularProgressView) findView(R.id.check_progress);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Every clickable row shares this fragment's onClick, which dispatches by view id; the
        // switch uses the checked-change listener instead.
        mCleanCache.setOnClickListener(wrap(this));
        mLogout.setOnClickListener(wrap(this));
        mNotice.setOnClickListener(wrap(this));
        mAbout.setOnClickListener(wrap(this));
        mVersion.setOnClickListener(wrap(this));
        mSaveTraffic.setOnCheckedChangeListener(this);
        mIntroduction.setOnClickListener(wrap(this));
        mCoin.setOnClickListener(wrap(this));
        mEnv.setOnClickListener(wrap(this));
        mShare.setOnClickListener(wrap(this));
        mFeedBack.setOnClickListener(wrap(this));
    }

    @Override
    public void onClick(View v) {
        // Each id maps to exactly one presenter call; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.clean_cache:
                // 清理缓存
                getPresenter().onCleanCacheClicked();
                break;
            case R.id.logout:
                // 退出登录
                getPresenter().onLogoutClicked();
                break;
            // 通知设置
            case R.id.notice:
                // openNotification opens NotificationActivity.
                getPresenter().openNotification();
                break;
            // 关于
            case R.id.about:
                // openAbout opens AboutActivity.
                getPresenter().openAbout();
                break;
            // 版本检测
            case R.id.version:
                // Only the view is hidden; SettingsPresenter's static flag is left set, so the dot
                // comes back at the next attachView.
                if (mUpdateTip.getVisibility() == View.VISIBLE) {
                    mUpdateTip.setVisibility(View.GONE);
                }
                getPresenter().checkNewVersion();
                break;
            case R.id.introduction:
                // 版本功能介绍
                getPresenter().openVersionInfo();
                break;
            case R.id.coin:
                // 打开Z币
                getPresenter().openZCoin();
                break;
            case R.id.feedback:
                // 打开意见反馈
                getPresenter().openFeedback();
                break;
            case R.id.env:
                // 切换环境
                getPresenter().onLoginClicked();
                break;
            case R.id.share:
                // 分享软件
                getPresenter().openShare();
                break;
        }
    }

    @Override
    public void onLoaded(SettingsModel model) {
        mCache.setText(model.getCacheSize());
        mSaveTraffic.setChecked(model.isTrafficSaveOn(), false);
        // Uses the same text rule as SettingsPresenter.onEvent(UserUpdatedEvent).
        setLogoutText(model.isLoggedIn() ? R.string.logout_current_account : R.string.login);
    }

    @Override
    public void setLogoutText(int resId) {
        mLogout.setText(resId);
    }

    @Override
    public void showCacheSize(String size) {
        mCache.setText(size);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.save_traffic_switch:
                // 省流量模式
                UmengAnalytics.onEvent(isChecked ? "action_settings_save_traffic_on"
                        : "action_settings_save_traffic_off");
                getPresenter().setTrafficSave(isChecked);
                break;
        }
    }

    @Override
    public void showEnv(@StringRes int resId) {
        mEnv.setVisibility(View.VISIBLE);
        mEnvName.setText(resId);
    }

    @Override
    public void onNewVersion() {
        mUpdateTip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNewVersionInfo(boolean show) {
        // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
        final int visibility = show ? View.VISIBLE : View.GONE;
        mNews.setVisibility(visibility);
    }

    @Override
    public void showCoinEntry() {
        mCoin.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCleanCacheConfirmDialog(int messageId) {
        // Cancel just closes the dialog; only confirm reaches SettingsPresenter.cleanCache, which then calls back
        // cleanCache.
        Biule.newAlertDialogBuilder(getContext())
                .setMessage(messageId)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().cleanCache();
                    }
                })
                .show();
    }

    @Override
    public void cleanCache() {
        show(new CleanCacheFragment(), "fragment_settings_clean_cache");
    }

    @Override
    public void showLogoutConfirmDialog(int messageId) {
        // Same pattern as the clean-cache dialog: confirm calls SettingsPresenter.logout, which calls back logout.
        Biule.newAlertDialogBuilder(getContext())
                .setMessage(messageId)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().logout();
                    }
                })
                .show();
    }

    @Override
    public void logout() {
        // Reached only after the user confirms the logout dialog.
        show(new LogoutFragment(), "fragment_settings_logout");
    }

    @Override
    public void alertLogin(boolean fromLogout) {
        // fromLogout is true when the logout button was tapped with nobody logged in, and false
        // when it comes from the environment row.
        show(AlertLoginFragment.newInstance(fromLogout), "fragment_alert_login");
    }

    @Override
    public void setVersionCheckProgressVisible(boolean visible) {
        // Shown when checkNewVersion starts a check and hidden again by the presenter's
        // resetVersionCheck on success or failure.
        mCheckProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
