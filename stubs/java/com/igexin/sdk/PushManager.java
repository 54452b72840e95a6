/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), written from the app's callers.
 * A small working replacement: the client gets an id of this install and hands it, as the push
 * service does, to the app's receiver in a broadcast; payloads come the same way (whoever plays
 * the push server sends the broadcast described at ACTION_PUSH); receipts are kept in memory.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The push client of the app.
 */
public class PushManager {

    /**
     * Action of the push service's broadcasts to the app (sent to the app's package only), with
     * the int extra {@link #EXTRA_ACTION}: {@link #ACTION_GET_CLIENT_ID} with the string extra
     * "clientid", or {@link #ACTION_GET_MSG_DATA} with the byte array extra "payload" and the
     * string extras "taskid" and "messageid".
     */
    public static final String ACTION_PUSH = "com.igexin.sdk.action.PUSH";
    public static final String EXTRA_ACTION = "action";
    public static final int ACTION_GET_MSG_DATA = 10001;
    public static final int ACTION_GET_CLIENT_ID = 10002;

    private static final String TAG = "PushManager";
    private static final String PREFERENCES = "com.igexin.sdk";
    private static final PushManager INSTANCE = new PushManager();

    private Context mContext;
    private final List<String> mReceipts = Collections.synchronizedList(new ArrayList<String>());

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the push client: the id of this install (made on the first start) goes to the app's
     * receiver, as the push service sends it once the client is registered.
     */
    public void initialize(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        SharedPreferences preferences = mContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String clientId = preferences.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("clientid", clientId).apply();
        }
        Intent intent = new Intent(ACTION_PUSH).setPackage(mContext.getPackageName());
        intent.putExtra(EXTRA_ACTION, ACTION_GET_CLIENT_ID);
        intent.putExtra("clientid", clientId);
        mContext.sendBroadcast(intent);
    }

    /**
     * Sends a receipt for a push message.
     *
     * @return false when the client was not started
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (mContext == null) {
            Log.i(TAG, "receipt " + actionId + " for task " + taskId + " not sent: client not started");
            return false;
        }
        mReceipts.add(taskId + "/" + messageId + "/" + actionId);
        return true;
    }
}
