/*
 * Hosts the assistant screen: the activity names itself "screen.assistant" on construction, shows
 * a single AssistantFragment as its content, and is opened through the static start helper from
 * any Starter.
 */
package com.m4399.biule.module.app.assistant;

import android.support.v4.app.Fragment;

import com.m4399.biule.app.SingleFragmentActivity;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

/**
 * 小助手
 */
public class AssistantActivity extends SingleFragmentActivity {
    public AssistantActivity() {
        initName("screen.assistant");
    }

    @Override
    public Fragment onCreateFragment() {
        return new AssistantFragment();
    }

    /**
     * Builds a Doorbell launch for this activity from the caller's Starter and fires it with ring.
     */
    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(AssistantActivity.class)
                .ring();
    }
}
