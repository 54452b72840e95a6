/*
 * Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback), written from the app's
 * callers. No feedback service is reachable here: the feedback screen says so and sends nothing.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

/**
 * Entry of the feedback SDK: the feedback screen as a fragment.
 */
public final class FeedbackAPI {

    private static final String TAG = "FeedbackAPI";

    /**
     * The activity showing the feedback screen.
     */
    public static Activity activity;

    private static Application sApplication;
    private static String sAppKey;
    private static Fragment sFeedbackFragment;

    private FeedbackAPI() {
    }

    public static void init(Application application, String appKey) {
        sApplication = application;
        sAppKey = appKey;
    }

    /**
     * @return the feedback screen (one per activity, until {@link #cleanFeedbackFragment()})
     */
    public static Fragment getFeedbackFragment() {
        if (sFeedbackFragment == null) {
            sFeedbackFragment = new FeedbackFragment();
        }
        return sFeedbackFragment;
    }

    /**
     * Tells the app when the feedback screen is ready: the success callable runs at once (the
     * screen needs nothing from the server to show); the failure one runs if success throws.
     */
    public static void setFeedbackFragment(Callable<?> success, Callable<?> failure) {
        try {
            if (success != null) {
                success.call();
            }
        } catch (Exception e) {
            Log.w(TAG, "feedback screen not shown", e);
            if (failure != null) {
                try {
                    failure.call();
                } catch (Exception ignored) {
                    Log.w(TAG, "failure callback threw", ignored);
                }
            }
        }
    }

    public static void cleanFeedbackFragment() {
        sFeedbackFragment = null;
    }

    public static void cleanActivity() {
        activity = null;
    }

    /**
     * The feedback screen: the feedback service (app key {@link #sAppKey}) can't be reached, and
     * the screen says so.
     */
    public static class FeedbackFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(sApplication == null
                    ? "反馈服务未初始化"
                    : "反馈服务暂不可用");
            return text;
        }
    }
}
