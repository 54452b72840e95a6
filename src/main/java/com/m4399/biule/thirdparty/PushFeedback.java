/*
 * Holds the push SDK's app id, keys and secrets, plus two feedback id constants, and forwards push
 * receipts to the SDK.
 */
package com.m4399.biule.thirdparty;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.m4399.biule.app.Biule;

public final class PushFeedback {
    private PushFeedback() {}

    public static final String APP_ID = "YOUR_GETUI_APP_ID";
    public static final String APP_KEY = "YOUR_GETUI_APP_KEY";
    public static final String APP_SECRET = "YOUR_GETUI_APP_SECRET";
    public static final String MASTER_SECRET = "YOUR_GETUI_MASTER_SECRET";

    public static final int FEEDBACK_ACTION_ID = 90001;
    public static final int FEEDBACK_RESULT_ID = 90002;

    /**
     * 发送推送回执
     *
     * @param taskId    任务 Id
     * @param messageId 信息 Id
     * @param actionId  回执 Id
     */
    public static void sendFeedback(String taskId, String messageId, int actionId) {
        // Uses the application context from Biule, so callers need no context of their own; any
        // int actionId is passed through as given.
        Context context = Biule.getContext();
        PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, actionId);
    }
}
