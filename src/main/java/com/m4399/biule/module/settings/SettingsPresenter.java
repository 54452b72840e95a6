/*
 * Drives the settings screen. loadContent gathers cache size, traffic-save preference and login
 * state on an IO thread and delivers the model on the main thread. Taps from SettingsFragment are
 * logged to analytics and either open another screen or ask the view for a confirm dialog whose
 * confirm calls back here. Cache-cleared, user-updated and activity-info events refresh parts of
 * the view. The presenter is the upgrade listener from attachView until onStop, and
 * checkingVersion blocks a second check while one is pending.
 */
package com.m4399.biule.module.settings;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.about.AboutActivity;
import com.m4399.biule.module.app.activity.ActivityActivity;
import com.m4399.biule.module.app.activity.ActivityInfo;
import com.m4399.biule.module.app.activity.share.ShareFragment;
import com.m4399.biule.module.app.activity.zcoin.ZCoinActivity;
import com.m4399.biule.module.app.feedback.FeedbackActivity;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.settings.clean.CacheClearedEvent;
import com.m4399.biule.module.settings.notification.NotificationActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.UserUpdatedEvent;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.upgrade.OnUpgradeListener;
import com.m4399.biule.upgrade.UpgradeManager;
import com.m4399.biule.util.ImageLoader;
import com.m4399.biule.util.StringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingsPresenter extends ContentPresenter<SettingsViewInterface, SettingsModel>
        implements StickyEventRegister, OnUpgradeListener {
    /**
     * Static, so it outlives presenter instances; any later attachView shows the dot if it was
     * set.
     */
    private static boolean newVersionAvailable = false;
    /**
     * True from checkNewVersion until onCheckSuccess or onCheckFailure; while true, more taps only
     * log analytics.
     */
    private boolean checkingVersion;

    @Override
    public void attachView(SettingsViewInterface view, boolean viewRecreated) {
        resetState();
        // Registered on every attach and cleared in onStop, so upgrade callbacks reach this
        // presenter only between the two.
        UpgradeManager.getInstance().setListener(this);
        if (newVersionAvailable) {
            // 设置有新版本的提示
            view.onNewVersion();
        }
    }

    private void resetState() {

    }

    @Override
    protected void loadContent() {
        // subscribeOn(io) keeps the cache-size and preference reads off the main thread, and
        // observeOn(mainThread) makes sure handleResult and getView run on the main thread.
        Observable.create(new Observable.OnSubscribe<SettingsModel>() {
            @Override
            public void call(final Subscriber<? super SettingsModel> subscriber) {
                // 载入缓存大小
                String size = Biule.getStringResource(R.string.n_mb,
                        StringUtils.formatSize(ImageLoader.getCacheSize()));
                boolean trafficSaveOn = PreferenceHelper.getInstance()
                        .getBoolean("traffic_save", true);
                boolean isLoggedIn = UserManager.getInstance().isLogined();

                subscriber.onNext(new SettingsModel(size, trafficSaveOn, isLoggedIn));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SettingsModel>() {
                    @Override
                    public void call(final SettingsModel entity) {
                        handleResult(entity);

                        // The introduction dot shows while the stored version_info is below 80;
                        // openVersionInfo writes 80, so after one visit it stays hidden.
                        if (PreferenceHelper.getInstance().getInt("version_info") < 80) {
                            getView().onNewVersionInfo(true);
                        }
                    }
                });
    }

    public void setTrafficSave(boolean on) {
        // Subscribers get the new value inside the event itself; the preference is written only
        // after posting.
        Buses.getMainBus().post(SettingsChangeEvent.ofTrafficSave(on));
        PreferenceHelper.getInstance().putBoolean("traffic_save", on);
    }

    public void onEvent(CacheClearedEvent event) {
        // After a clean, the size shows the fixed zero string instead of being measured again.
        String sizeString = Biule.getStringResource(R.string.zero_mb);
        getView().showCacheSize(sizeString);
    }

    public void onEvent(UserUpdatedEvent event) {
        // The text is worked out again from the current login state; the event's contents are not
        // read.
        int logoutResId = UserManager.getInstance().isLogined() ? R.string.logout_current_account : R.string.login;
        getView().setLogoutText(logoutResId);
    }

    public void openNotification() {
        UmengAnalytics.onEvent("action_settings_notification");
        NotificationActivity.open(this);
    }

    public void openAbout() {
        UmengAnalytics.onEvent("action_main_menu_about");
        AboutActivity.open(this);
    }

    public void openZCoin() {
        UmengAnalytics.onEvent("action_activity_zcoin");
        ZCoinActivity.start(this);
    }

    public void openFeedback() {
        UmengAnalytics.onEvent("action_main_menu_feedback");
        FeedbackActivity.start(this);
    }

    public void onLoginClicked() {
        // The environment switches first, then the view shows the login prompt with fromLogout
        // false.
        ApiEnvironment.switchEnv();
        resetState();
        getView().alertLogin(false);
    }


    public void onEvent(ActivityInfo info) {
        // The Z-coin row appears only when an ActivityInfo arrives with isYizheEnabled true;
        // nothing here hides it again.
        if (info.isYizheEnabled()) {
            // 打开Z币入口
            getView().showCoinEntry();
        }
    }

    public void openVersionInfo() {
        UmengAnalytics.onEvent("action_settings_feature");

        PreferenceHelper helper = PreferenceHelper.getInstance();
        // Only a stored value below 80 is changed, so a larger saved value is never lowered.
        if (helper.getInt("version_info") < 80) {
            // 浏览到版本介绍后，记录已经看到这个版本的介绍，要设置为无新版本信息
            getView().onNewVersionInfo(false);
            helper.putInt("version_info", 80);
        }

        // The introduction page opens on every call, whether or not the dot was showing.
        ActivityActivity.start("others/versionInfo", this);
    }

    public void checkNewVersion() {
        // 打点
        UmengAnalytics.onEvent("action_main_menu_new_version");

        // 进行版本检查
        if (!checkingVersion) {
            checkingVersion = true;
            getView().setVersionCheckProgressVisible(true);
            // The check is started only through checkUpdate(true); results come back through
            // the OnUpgradeListener callbacks below.
            UpgradeManager.getInstance().checkUpdate(true);
        }
    }


    /**
     * 设置是否有新版本的提示
     */
    public static void setNewVersionAvailable(boolean enable) {
        // Shared by all presenter instances; a view already attached doesn't change, and the dot
        // shows at the next attachView.
        newVersionAvailable = enable;
    }

    /**
     * 是否存在新版本的提示
     */
    public static boolean isNewVersionAvailable() {
        return newVersionAvailable;
    }

    public void onCleanCacheClicked() {
        UmengAnalytics.onEvent("action_settings_clean_cache");
        getView().showCleanCacheConfirmDialog(R.string.confirm_clean_cache);
    }

    public void openShare() {
        UmengAnalytics.onEvent("action_user_center_share");
        // The share fragment isn't shown from here; it goes to the main bus wrapped in an
        // ImageViewer along with its tag.
        ShareFragment fragment = new ShareFragment();
        Buses.postToMainBus(new ImageViewer(fragment, "fragment_center_share"));
    }

    public void cleanCache() {
        UmengAnalytics.onEvent("action_settings_clean_cache_confirm");
        getView().cleanCache();
    }

    public void onLogoutClicked() {
        // A logged-out user gets the login prompt with fromLogout true instead of a confirm
        // dialog, and no logout analytics event is sent.
        if (!UserManager.getInstance().isLogined()) {
            getView().alertLogin(true);
            return;
        }

        // 打点
        UmengAnalytics.onEvent("action_user_logout");

        getView().showLogoutConfirmDialog(R.string.confirm_logout);
    }

    public void logout() {
        UmengAnalytics.onEvent("action_user_logout_confirm");
        getView().logout();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the listener stops upgrade callbacks from reaching this presenter after the
        // screen stops; attachView registers it again.
        UpgradeManager.getInstance().setListener(null);
    }

    @Override
    public void onUpgradeAvailable() {

    }

    @Override
    public void onUpgradeUnavailable() {
        // Only shows a toast; checkingVersion and the spinner are reset in onCheckSuccess and
        // onCheckFailure.
        getView().showShortToast(R.string.new_version_unchecked);
    }

    @Override
    public void onCheckSuccess() {
        resetVersionCheck();
    }

    @Override
    public void onCheckFailure(String error) {
        getView().showShortToast(R.string.new_version_checking_failure);
        resetVersionCheck();
    }

    /**
     * Shared by both result callbacks so a finished check always lets the version row start a new
     * one.
     */
    private void resetVersionCheck() {
        checkingVersion = false;
        getView().setVersionCheckProgressVisible(false);
    }
}
