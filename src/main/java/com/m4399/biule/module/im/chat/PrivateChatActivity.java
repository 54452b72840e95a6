/*
 * Runs a private chat screen with one user. start launches it through the login door with the
 * user's id and nickname as extras. onCreateFragment reads those extras back and places a
 * navigation bar fragment above the chat fragment obtained from OpenImManager. The chat fragment
 * is kept in a field so that activity results and back presses can be forwarded to it.
 */
package com.m4399.biule.module.im.chat;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.m4399.biule.R;
import com.m4399.biule.app.MultiFragmentActivity;
import com.m4399.biule.module.im.chat.navigation.ChatNavigationFragment;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.openim.OpenImManager;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

public class PrivateChatActivity extends MultiFragmentActivity {
    public static final String FRAGMENT_IM_CHAT = "fragment_im_chat_private";
    /**
     * Null until onCreateFragment runs, which is why both forwarding methods check it before use.
     */
    private ChattingFragment mChatFragment;

    public PrivateChatActivity() {
        initName("screen.im.chat.private");
        initLayoutId(R.layout.app_activity_im);
        initRequireSwipeBack(false);
    }

    @Override
    public void onCreateFragment(FragmentTransaction transaction) {
        String userName = getIntent().getStringExtra("com.m4399.biule.extra.USER_NICKNAME");
        String userId = getIntent().getStringExtra("com.m4399.biule.extra.USER_ID");
        mChatFragment = OpenImManager.getChattingFragment(userId);
        // commitAllowingStateLoss lets the commit proceed even after the activity state was saved,
        // at the cost of that change not being restored.
        transaction
                 .add(R.id.fragment_top,
                        ChatNavigationFragment.newInstance(userId, userName),
                        "fragment_im_chat_navigation")
                 .add(R.id.fragment_container, mChatFragment, FRAGMENT_IM_CHAT)
                 .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mChatFragment != null) {
            mChatFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The chat fragment gets the back press only while it is visible; if it is absent, hidden
        // or returns false, the activity handles it.
        if (mChatFragment == null || !mChatFragment.isVisible() || !mChatFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public static void start(Starter starter, String userId, String userName) {
        Doorbell.with(starter)
                .start(PrivateChatActivity.class).extra("com.m4399.biule.extra.USER_NICKNAME", userName)
                .extra("com.m4399.biule.extra.USER_ID", userId)
                .door(SchemeRouter.LOGIN_DOOR)
                .ring();
    }
}
