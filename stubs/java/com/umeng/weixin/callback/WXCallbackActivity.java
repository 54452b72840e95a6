/*
 * Stand-in for the Umeng WeChat share module (com.umeng.weixin), written from the app's callers.
 */
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen that WeChat returns to after a share or sign-in. No WeChat request is ever started by the
 * stand-in, so the screen closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
