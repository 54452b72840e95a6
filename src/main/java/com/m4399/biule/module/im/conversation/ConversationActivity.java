/*
 * Hosts the IM conversation screen. The constructor sets the screen name and layout, and
 * onCreateFragment puts a navigation fragment in the top slot and the conversation fragment from
 * OpenImManager in the container. On creation, a sound-reminder notice is inflated from a stub
 * while the preference key is absent; tapping it stores the key and opens notification settings.
 * When the activity finishes, onDestroy drops delayed auto-send messages. start() launches through
 * Doorbell with SchemeRouter's login door.
 */
package com.m4399.biule.module.im.conversation;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.m4399.biule.R;
import com.m4399.biule.app.MultiFragmentActivity;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.settings.notification.NotificationActivity;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.openim.OpenImManager;
import com.m4399.biule.thirdparty.openim.advice.ChatOperationAdvice;
import com.m4399.biule.util.ViewUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;
import com.wujilin.doorbell.starter.Starters;

public class ConversationActivity extends MultiFragmentActivity {

    private ViewStub mSoundStub;

    public ConversationActivity() {
        initName("screen.im.conversation");
        initLayoutId(R.layout.app_activity_im_conversation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the key's presence is tested, so storing false below still suppresses the notice
        // later; the stored value itself is never read here.
        if (!PreferenceHelper.getInstance().hasKey("im.chat.sound.remind")) {
            mSoundStub = (ViewStub) findViewById(R.id.notice);
            mSoundStub.inflate().setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // Storing the key first keeps the notice off on later launches, and removing
                    // the tapped view from its parent dismisses it right away.
                    PreferenceHelper.getInstance().putBoolean("im.chat.sound.remind", false);
                    NotificationActivity.open(Starters.newStarter(ConversationActivity.this));

                    ((ViewGroup) ViewUtils.getParent(v)).removeView(v);
                }
            });

        }
    }

    @Override
    public void onCreateFragment(FragmentTransaction transaction) {
        transaction
                .add(R.id.fragment_top, new NavigationFragment(), "fragment_im_conversation_navigation")
                .add(R.id.fragment_container, OpenImManager.getConversationFragment(),
                        "fragment_im_conversation")
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is true only when the activity is really going away, so a rebuild after a
        // configuration change keeps the delayed auto-send messages.
        if (isFinishing()) {
            ChatOperationAdvice.removeDelayedAutoSendMessages();
        }
    }

    public static void start(Starter starter) {
        Doorbell.with(starter).start(ConversationActivity.class).door(SchemeRouter.LOGIN_DOOR).ring();
    }
}
