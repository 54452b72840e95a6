/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize), written from the app's callers.
 * No share or sign-in service is reachable here: every request ends in an error callback.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Entry of the share SDK: sign-in with a platform and the activity callbacks it needs.
 */
public class UMShareAPI {

    static final String TAG = "UMShareAPI";

    private static UMShareAPI sInstance;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UMAuthListener mPendingAuth;
    private SHARE_MEDIA mPendingPlatform;

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    /**
     * Asks the platform for the user's profile (sign-in). No platform service is reachable here,
     * so the listener is told of an error on the main thread.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        mPendingAuth = listener;
        mPendingPlatform = platform;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPendingAuth == listener) {
                    mPendingAuth = null;
                    mPendingPlatform = null;
                    listener.onError(platform, 2, new IllegalStateException(
                            "第三方登录服务不可用（" + platform + "）"));
                }
            }
        });
    }

    /**
     * Hands the result of a platform screen back to the pending sign-in: no platform screen is
     * ever opened here, so a result ends the pending sign-in as cancelled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPendingAuth != null && resultCode == Activity.RESULT_CANCELED) {
            UMAuthListener listener = mPendingAuth;
            SHARE_MEDIA platform = mPendingPlatform;
            mPendingAuth = null;
            mPendingPlatform = null;
            listener.onCancel(platform, 2);
        }
    }

    /**
     * Keeps nothing across a restart: a pending sign-in is dropped with the activity.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mPendingAuth != null) {
            Log.d(TAG, "pending sign-in with " + mPendingPlatform + " is not kept");
        }
    }

    /**
     * Drops the pending sign-in and its listener (the activity is going away).
     */
    public void release() {
        mPendingAuth = null;
        mPendingPlatform = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    Context getContext() {
        return mContext;
    }
}
