/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), written from the app's callers.
 * No push service is reachable here: the client never gets an id and sends no receipts.
 */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * The push client of the app.
 */
public class PushManager {

    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private Context mContext;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the push client. The push service can't be reached, so no client id is given.
     */
    public void initialize(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        Log.i(TAG, "push service not available: no client id");
    }

    /**
     * Sends a receipt for a push message.
     *
     * @return false: the client was not started or the push service can't be reached
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.i(TAG, "receipt " + actionId + " for task " + taskId + " / message " + messageId
                + " not sent: " + (mContext == null ? "client not started" : "push service not available"));
        return false;
    }
}
