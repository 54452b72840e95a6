/*
 * Chooses what the splash page shows and when it closes. On attach it reads the stored ad address,
 * show count, last show time and cached file path. It then shows either the default photo with an
 * 800 ms delay or the ad with a 2000 ms delay, keeping that choice in a SplashTiming. A
 * CancelableFlag event posts MSG_FINISH after that delay to a handler whose callback is this
 * presenter, and handling it opens the main screen and dismisses the view. onEvent therefore
 * relies on attachView having set the delay first.
 */
package com.m4399.biule.module.app.launch.splash;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.user.login.CancelableFlag;
import com.m4399.biule.util.FileUtils;
import com.m4399.biule.util.TimeFormatter;

/**
 * Presenter that controls the behaviors of fragment {@link SplashFragment}
 */
public class SplashPresenter extends BasePagePresenter<SplashViewInterface> implements Handler.Callback, StickyEventRegister {
    //***************************** SharedPreference *************************************
    /**
     * 设置启动广告显示的最大次数。
     */
    public static final int MAX_AD_TIMES = 3;
    public static final String AD_TAG = "splash_ad";
    //***************************** SharedPreference *************************************

    //***************************** Handler Message  *************************************
    /**
     * 没有广告时，加载等待时间
     */
    public static final int NO_AD_DELAY_MS = 800;
    /**
     * 有广告时，加载等待时间
     */
    public static final int AD_DELAY_MS = 2000;
    /**
     * 广告已展示完毕
     */
    public static final int MSG_FINISH = 1;
    //***************************** Handler Message  *************************************

    private SplashTiming timing = new SplashTiming();

    private Handler handler = new Handler(this);

    @Override
    public void attachView(SplashViewInterface view, boolean viewCreated) {
        PreferenceHelper preference = PreferenceHelper.getInstance();

        // 检查闪屏广告逻辑
        String splashPhotoUrl = preference.getString(SplashAd.KEY_AD_PHOTO);
        // An ad is considered only when an image address has been stored; otherwise the default
        // photo is shown.
        if (!TextUtils.isEmpty(splashPhotoUrl)) {
            // 检查是否已达到最大显示次数
            int times = preference.getInt(SplashAd.KEY_AD_TIMES);
            // With MAX_AD_TIMES = 3, a launch that finds times == 3 gets no ad.
            if (times >= MAX_AD_TIMES) {
                long current = System.currentTimeMillis();
                // The count is reset only when the last ad was shown on an earlier day, and the
                // launch that resets it still shows no ad. When no show time is stored, the
                // default is now, which counts as the same day, so no reset happens. Example:
                // three ads yesterday means the first launch today resets to 0 and shows the
                // default photo, and the next launch can show the ad.
                if (!TimeFormatter.isSameDay(current, preference.getLong(SplashAd.KEY_AD_LAST_SHOW, current))) {
                    preference.putInt(SplashAd.KEY_AD_TIMES, 0);
                }

                showWithoutAd();
                return;
            }

            String splashPhotoPath = preference.getString(SplashAd.KEY_AD_PHOTO_FILEPATH);
            // Without a cached file this launch starts the download and falls back to the default
            // photo; a later launch can show the ad once the file exists.
            if (!FileUtils.exists(splashPhotoPath)) {
                Biule.getInstance().downloadAdPhoto(splashPhotoUrl);
                showWithoutAd();
                return;
            }

            showAd(splashPhotoPath);
            return;
        }

        showWithoutAd();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_FINISH:
                openMain();
                break;
        }

        // Returning true marks every message as handled, including unknown ones.
        return true;
    }

    /**
     * Resolve normal UI
     */
    private void showWithoutAd() {
        timing.setDelay(NO_AD_DELAY_MS);
        timing.setAdShown(false);

        getView().showLaunchPhoto();
    }

    /**
     * Resolve AD UI
     */
    private void showAd(String photoPath) {
        timing.setDelay(AD_DELAY_MS);
        timing.setAdShown(true);

        getView().showAdPhoto(photoPath);

        PreferenceHelper preference = PreferenceHelper.getInstance();
        // The count and the show time are written together, so the next launch's day check
        // compares against this ad.
        int times = preference.getInt(SplashAd.KEY_AD_TIMES);
        preference.edit()
                .putInt(SplashAd.KEY_AD_TIMES, times + 1)
                .putLong(SplashAd.KEY_AD_LAST_SHOW, System.currentTimeMillis())
                .apply();
    }

    /**
     * 事件订阅
     */
    public void onEvent(CancelableFlag cancelableFlag) {
        // 按展示时长延迟发送结束消息
        int duration = timing.getDelay();
        // Uses the delay chosen in attachView; before attachView runs, the timing delay is still
        // 0.
        handler.sendEmptyMessageDelayed(MSG_FINISH, duration);
    }

    /**
     * Open next view activity.
     */
    private void openMain() {
        // The handler is released first so that no further MSG_FINISH can be delivered.
        releaseHandler();

        if (isViewAttached()) {
            getRouter().startMain();
        }
        getView().dismiss();
    }

    private void releaseHandler() {
        handler.removeMessages(MSG_FINISH);
        handler = null;
    }
}
