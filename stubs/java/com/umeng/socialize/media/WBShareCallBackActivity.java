/*
 * Stand-in for the Umeng social share SDK (com.umeng.socialize), written from the app's callers.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.ShareAction;

/**
 * Screen that Weibo returns to after a share: it hands the outcome (the intent's
 * {@link ShareAction#EXTRA_RESULT}) to the share in progress, then closes.
 */
public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareAction.onPlatformResult(getIntent());
        finish();
    }
}
