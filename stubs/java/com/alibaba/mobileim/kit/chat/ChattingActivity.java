/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.kit.chat;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The SDK's own chat screen: hosts a {@link ChattingFragment} made from the intent's extras.
 */
public class ChattingActivity extends FragmentActivity {

    private ChattingFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            mFragment = ChattingFragment.newInstance(
                    getIntent().getStringExtra(ChattingFragment.EXTRA_SELF_USER_ID),
                    getIntent().getStringExtra(ChattingFragment.EXTRA_TARGET_USER_ID),
                    getIntent().getStringExtra(ChattingFragment.EXTRA_APP_KEY));
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, mFragment, "chatting")
                    .commit();
        } else {
            mFragment = (ChattingFragment) getSupportFragmentManager().findFragmentByTag("chatting");
        }
    }

    @Override
    public void onBackPressed() {
        if (mFragment == null || !mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
