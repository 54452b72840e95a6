/*
 * Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback), written from the app's
 * callers. No feedback service is reachable here: a small working replacement that keeps what the
 * user sends on the device (the SDK's conversation) and shows it back under the input.
 */
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Entry of the feedback SDK: the feedback screen as a fragment.
 */
public final class FeedbackAPI {

    private static final String TAG = "FeedbackAPI";
    private static final String KEY_SENT = "sent";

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
     * What was sent so far, oldest first (kept in the app's preferences, as the SDK keeps the
     * conversation).
     */
    public static List<String> getSentFeedback() {
        List<String> list = new ArrayList<>();
        if (sApplication == null) {
            return list;
        }
        String saved = prefs().getString(KEY_SENT, "");
        for (String line : saved.split("\n")) {
            if (line.length() > 0) {
                list.add(line.replace("\u2028", "\n"));
            }
        }
        return list;
    }

    private static void send(String content) {
        String saved = prefs().getString(KEY_SENT, "");
        prefs().edit().putString(KEY_SENT, saved + content.replace("\n", "\u2028") + "\n").apply();
    }

    private static SharedPreferences prefs() {
        return sApplication.getSharedPreferences("feedback_sdk", Context.MODE_PRIVATE);
    }

    /**
     * The feedback screen: an input, a send button and what was sent before, newest last.
     */
    public static class FeedbackFragment extends Fragment {
        private LinearLayout mSent;

        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            final Context context = inflater.getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);

            ScrollView scroll = new ScrollView(context);
            mSent = new LinearLayout(context);
            mSent.setOrientation(LinearLayout.VERTICAL);
            scroll.addView(mSent);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

            final EditText input = new EditText(context);
            input.setHint("请输入你的意见或建议");
            root.addView(input);
            Button send = new Button(context);
            send.setText("发送");
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String content = input.getText().toString().trim();
                    if (content.length() == 0) {
                        Toast.makeText(context, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (sApplication == null) {
                        Toast.makeText(context, "反馈服务未初始化", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    send(content);
                    input.setText("");
                    Toast.makeText(context, "反馈已发送", Toast.LENGTH_SHORT).show();
                    showSent();
                }
            });
            root.addView(send);
            showSent();
            return root;
        }

        private void showSent() {
            mSent.removeAllViews();
            for (String content : getSentFeedback()) {
                TextView text = new TextView(mSent.getContext());
                text.setText(content);
                text.setTextColor(Color.DKGRAY);
                text.setPadding(0, 8, 0, 8);
                mSent.addView(text);
            }
        }
    }
}
