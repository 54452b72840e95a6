/*
 * Stand-in for the Umeng WeChat share module (com.umeng.weixin), written from the app's callers.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.ShareAction;

/**
 * Screen that WeChat returns to after a share or sign-in: it hands a share's outcome (the
 * intent's {@link ShareAction#EXTRA_RESULT}) to the share in progress, then closes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareAction.onPlatformResult(getIntent());
        finish();
    }
}
