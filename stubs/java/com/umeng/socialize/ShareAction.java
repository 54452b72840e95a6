/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize), written from the app's callers.
 * No share service is reachable here: a share is played by the platform's share screen as a
 * dialog on the device, and its outcome comes back as the platform's would.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * One share: platform, content and callback, then {@link #share()}.
 */
public class ShareAction {

    /** Extra of the intent a platform returns with to the app's callback screen: 0 shared, -2 cancelled. */
    public static final String EXTRA_RESULT = "com.umeng.socialize.extra.SHARE_RESULT";

    /** The share a platform handles now, until it reports back. */
    private static ShareAction sPending;

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;
    private Object mMedia;
    private boolean mAnswered;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia = image;
        return this;
    }

    /**
     * Starts the share: the platform's share screen, played as a dialog on the activity, shows the
     * content; "分享" shares it, "取消" or closing the dialog cancels. WeChat and Weibo then return
     * to the app's callback screen (WXEntryActivity, WBShareActivity), which reports the outcome
     * through {@link #onPlatformResult}; QQ reports it at once.
     */
    public void share() {
        Log.d(UMShareAPI.TAG, "share to " + mPlatform + ": " + mMedia);
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        sPending = this;
        if (mCallback != null) {
            mCallback.onStart(mPlatform);
        }
        new AlertDialog.Builder(mActivity)
                .setTitle("分享到" + platformName(mPlatform))
                .setMessage(String.valueOf(mMedia))
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer(true);
                    }
                })
                .setNegativeButton("取消", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        answer(false);
                    }
                })
                .show();
    }

    private void answer(boolean shared) {
        if (mAnswered) {
            return;
        }
        mAnswered = true;
        String screen;
        switch (mPlatform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                screen = ".wxapi.WXEntryActivity";
                break;
            case SINA:
                screen = ".wbapi.WBShareActivity";
                break;
            default:
                report(shared);
                return;
        }
        Intent intent = new Intent();
        intent.setClassName(mActivity, mActivity.getPackageName() + screen);
        intent.putExtra(EXTRA_RESULT, shared ? 0 : -2);
        mActivity.startActivity(intent);
    }

    /** The platform's answer, handed over by the app's callback screen that it returned to. */
    public static void onPlatformResult(Intent intent) {
        ShareAction pending = sPending;
        if (pending != null && intent != null && intent.hasExtra(EXTRA_RESULT)) {
            pending.report(intent.getIntExtra(EXTRA_RESULT, -2) == 0);
        }
    }

    private void report(boolean shared) {
        if (sPending == this) {
            sPending = null;
        }
        if (mCallback == null) {
            return;
        }
        if (shared) {
            mCallback.onResult(mPlatform);
        } else {
            mCallback.onCancel(mPlatform);
        }
    }

    private static String platformName(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case SINA:
                return "微博";
            case QZONE:
                return "QQ空间";
            default:
                return "QQ";
        }
    }
}
