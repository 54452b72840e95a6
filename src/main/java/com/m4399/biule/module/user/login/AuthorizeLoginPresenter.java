/*
 * Runs third-party authorization for a chosen platform, or calls authLoginGamebox when load gets
 * null. Each result becomes an AuthorizeFragment that sends the identity to the server.
 * ShareListener callbacks act at once unless a configuration change is in progress. In that case
 * they record an outcome state and its data, and onResume replays them. A result for request code
 * 6 arrives through onActivityResultOk instead. Subclasses bind the concrete view type.
 */
package com.m4399.biule.module.user.login;

import android.content.Intent;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.user.ShareMediaHelper;
import com.m4399.biule.thirdparty.ShareListener;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public abstract class AuthorizeLoginPresenter<V extends AuthorizeLoginViewInterface> extends TaskPresenter<V, SHARE_MEDIA, Void> {
    /**
     * state holds one of these codes. AUTHORIZING is set in load, the other three non-idle values
     * only during a configuration change, and onResume always returns it to IDLE.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_AUTHORIZING = 1;
    public static final int STATE_AUTHORIZED = 2;
    public static final int STATE_AUTH_FAILURE = 3;
    public static final int STATE_AUTH_CANCEL = 4;

    private int state = STATE_IDLE;
    /**
     * thirdPartyData and failureMessage hold a deferred callback result until onResume consumes
     * it.
     */
    private Map<String, String> thirdPartyData;
    private SHARE_MEDIA platform;
    private String failureMessage;

    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // While the view is being recreated the result is stored instead of touching the view.
            if (isConfigChanging()) {
                state = STATE_AUTHORIZED;
                thirdPartyData = data;
            } else {
                onAuthSucceeded(data, platform);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            String message = t.getMessage();

            if (isConfigChanging()) {
                state = STATE_AUTH_FAILURE;
                failureMessage = message;
            } else {
                showAuthFailure(message);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            super.onCancel(platform, action);

            if (isConfigChanging()) {
                state = STATE_AUTH_CANCEL;
            } else {
                endTask();
            }
        }
    };

    @Override
    public void load(SHARE_MEDIA platform) {
        // A null platform skips analytics-by-platform and state tracking; this path does not use
        // shareListener.
        if (platform == null) {
            UmengAnalytics.onEventParameter("action_user_login_way", "type", "游戏盒");
            getRouter().authLoginGamebox();
        } else {
            switch (platform) {
                case QQ:
                    UmengAnalytics.onEventParameter("action_user_login_way", "type", "QQ");
                    break;

                case WEIXIN:
                    UmengAnalytics.onEventParameter("action_user_login_way", "type", "微信");
                    break;

                case SINA:
                    UmengAnalytics.onEventParameter("action_user_login_way", "type", "微博");
                    break;

                // Other platforms are still authorized, only not logged to analytics.
                default:
                    break;
            }

            state = STATE_AUTHORIZING;
            // The platform is kept here because onAuthSucceeded converts this field, not its own
            // parameter.
            this.platform = platform;
            getRouter().authLogin(platform, shareListener);
        }
    }

    @Override
    protected void onActivityResultOk(int requestCode, Intent data) {
        switch (requestCode) {
            case 6:
                // Null data fails with login_failure and shows no AuthorizeFragment.
                if (data == null) {
                    failWithResource(R.string.login_failure);
                    break;
                }

                String token = data.getStringExtra("refresh_token");
                String userId = data.getStringExtra("uid");

                // The token constructor is used, so the nickname and icon sent to the server are
                // empty strings.
                showFragment(AuthorizeFragment.newInstance(new AuthorizeViewModel(2, userId, token)), "fragment_authorize");
                endTask();

                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResultCanceled(int requestCode, Intent data) {
        // Any canceled result ends the task view, whatever the request code.
        getView().onTaskEnd();
    }

    @Override
    public void onResume() {
        // Replays an outcome recorded during a configuration change. An AUTHORIZING state hits the
        // default branch and is still reset to IDLE below.
        switch (state) {
            case STATE_AUTHORIZED:
                onAuthSucceeded(thirdPartyData, platform);
                break;

            case STATE_AUTH_FAILURE:
                showAuthFailure(failureMessage);
                break;

            case STATE_AUTH_CANCEL:
                getView().onTaskEnd();
                break;

            default:
                break;
        }

        state = STATE_IDLE;
    }

    private void onAuthSucceeded(Map<String, String> data, SHARE_MEDIA platform) {
        String openId;

        // openid is preferred, with uid as the fallback. For example, data holding only uid "123"
        // gives openId "123", and data with neither key gives null.
        if (data.containsKey("openid")) {
            openId = data.get("openid");
        } else {
            openId = data.get("uid");
        }

        String nickname = data.get("name");
        String iconUrl = data.get("iconurl");

        int type = ShareMediaHelper.toType(this.platform);

        showFragment(AuthorizeFragment.newInstance(new AuthorizeViewModel(iconUrl, nickname, type, openId)), "fragment_authorize");
        endTask();

        state = STATE_IDLE;
    }

    private void showAuthFailure(String message) {
        // The state is reset before reporting, so a later onResume does not show the failure
        // again.
        state = STATE_IDLE;
        failWithResource(R.string.auth_login_failure, message);
    }
}
