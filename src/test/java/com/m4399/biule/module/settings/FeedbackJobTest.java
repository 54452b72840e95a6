/*
 * Sends feedback from the settings screen: an empty send is refused, then two messages go out and
 * each is shown in the thread. After that the screen is rebuilt, and both messages must still be
 * listed. The feedback API's record of sent messages is compared in sending order.
 */
package com.m4399.biule.module.settings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.m4399.biule.AppDriver;
import com.m4399.biule.module.app.feedback.FeedbackActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The feedback job: an empty message is refused, two are sent and shown back, also when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FeedbackJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void feedbackIsSentAndShownBack() throws Exception {
        SettingsActivity settings = SettingsSteps.openSettings(AppDriver.startAsNewUser(AppDriver.QUIET));
        AppDriver.tap(settings, "意见反馈");
        FeedbackActivity feedback = AppDriver.waitForStart(settings, FeedbackActivity.class);
        AppDriver.waitForText(feedback, "意见反馈");

        // SettingsSteps.tap is used here so the time of this tap is recorded. Nothing has been
        // typed yet, so the latest toast must be the empty-content refusal.
        SettingsSteps.tap(feedback, "发送");
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        send(feedback, "希望能按标签筛选笑话");
        send(feedback, "夜间模式看图太亮了");
        assertEquals("反馈已发送", ShadowToast.getTextOfLatestToast());
        // The sent list must hold both messages in the order they were sent, and nothing for the
        // refused empty attempt.
        assertEquals(Arrays.asList("希望能按标签筛选笑话", "夜间模式看图太亮了"), FeedbackAPI.getSentFeedback());

        // reopen runs the old screen through pause, stop and destroy and builds a new one from the
        // same intent, so the messages here must come from what was stored or sent.
        FeedbackActivity again = SettingsSteps.reopen(feedback);
        AppDriver.waitForText(again, "希望能按标签筛选笑话");
        AppDriver.waitForText(again, "夜间模式看图太亮了");
    }

    /**
     * Types into the first text field on the screen, taps send, then waits until the message shows
     * in the thread before the next send.
     */
    private static void send(FeedbackActivity feedback, String text) {
        findInput(feedback.getWindow().getDecorView()).setText(text);
        AppDriver.tap(feedback, "发送");
        AppDriver.waitForText(feedback, text);
    }

    /**
     * Searches the view tree depth first, parent before children and children in index order, and
     * returns the first EditText it finds. It returns null when the tree has none.
     */
    private static EditText findInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findInput(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
