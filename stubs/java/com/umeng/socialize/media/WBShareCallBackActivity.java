/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize), written from the app's callers.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen that Weibo returns to after a share. No Weibo share is ever started by the stand-in, so
 * the screen closes at once.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
