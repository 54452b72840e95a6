/*
 * Hosts the feedback SDK's fragment below a toolbar that has a close icon. The constructor
 * registers this activity with FeedbackAPI. onCreateFragment hands the SDK a callback that adds
 * both fragments when it is called. onDestroy clears the fragment and the activity from
 * FeedbackAPI again.
 */
package com.m4399.biule.module.app.feedback;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.m4399.biule.R;
import com.m4399.biule.app.MultiFragmentActivity;
import com.m4399.biule.module.base.ToolbarFragment;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;

import java.util.concurrent.Callable;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends MultiFragmentActivity {
    public FeedbackActivity() {
        initName("screen.feedback");
        initLayoutId(R.layout.app_activity_feedback);

        // This is set at construction, before onCreateFragment asks the SDK for its fragment.
        FeedbackAPI.activity = this;
    }

    @Override
    public void onCreateFragment(final FragmentTransaction transaction) {
        final ToolbarFragment toolbarFragment = ToolbarFragment.newInstance(R.string.feedback);
        toolbarFragment.initNavigationIcon(R.drawable.app_icon_close);

        final Fragment feedbackFragment = FeedbackAPI.getFeedbackFragment();
        // The transaction is committed inside the callback, not here, so the fragments are added
        // only when the SDK calls it. commitAllowingStateLoss lets that commit go through even if
        // it comes after the activity's state is saved.
        FeedbackAPI.setFeedbackFragment(new Callable() {
            public Object call() throws Exception {
                transaction.add(R.id.fragment_top, toolbarFragment, "fragment_toolbar")
                        .add(R.id.fragment_container, feedbackFragment, "fragment_feedback")
                        .commitAllowingStateLoss();
                return null;
            }
        }, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the static references set in the constructor, so FeedbackAPI does not keep this
        // destroyed activity or its fragment.
        FeedbackAPI.cleanFeedbackFragment();
        FeedbackAPI.cleanActivity();
    }

    public static void start(Starter starter) {
        Doorbell.with(starter)
                .start(FeedbackActivity.class)
                .ring();
    }
}
