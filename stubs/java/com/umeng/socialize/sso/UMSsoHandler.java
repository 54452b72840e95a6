/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize, older controller API), written from
 * the app's callers. No share service is reachable here: every share ends in an error code.
 */
package com.umeng.socialize.sso;

import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Takes the result of a platform's sign-in screen, found by its request code.
 */
public class UMSsoHandler {

    private final SHARE_MEDIA mPlatform;
    private final int mRequestCode;

    public UMSsoHandler(SHARE_MEDIA platform, int requestCode) {
        mPlatform = platform;
        mRequestCode = requestCode;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    /**
     * Hands a platform screen's result to the handler. No platform screen is opened by this
     * stand-in, so the result is only logged.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        Log.d("UMSsoHandler", mPlatform + " result " + resultCode + " for request " + requestCode);
    }
}
