/*
 * Receives broadcasts from the push service and acts on two kinds of action. For a new client id,
 * it posts an update request when the id differs from the stored one. For a task payload, it
 * decodes the bytes as JSON, attaches the task and message ids, and hands the result to
 * BasePush.dispatch.
 */
package com.m4399.biule.module.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.user.UpdateCidRequest;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.util.JsonUtils;

import timber.log.Timber;

/**
 * 接受消息推送。
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // 获取消息类型
        int action = bundle.getInt("action");
        Timber.d("action: %s", action);

        // Only action 10002 (client id) and action 10001 (task payload) are handled; any other
        // action is logged and then ignored.
        switch (action) {
            case 10002:
                handleClientId(bundle.getString("clientid"));
                break;
            case 10001:
                handleTaskPayload(bundle);
                break;
        }

    }

    private void handleTaskPayload(Bundle bundle) {
        byte[] payload = bundle.getByteArray("payload");
        String taskId = bundle.getString("taskid");
        String messageId = bundle.getString("messageid");

        Timber.d("Task ID : %s ", taskId);
        Timber.d("Message ID : %s ", messageId);

        if (payload == null) return;

        // new String(byte[]) decodes with the platform default charset. An empty result is not
        // dispatched.
        String content = new String(payload);
        Timber.d("receiver payload : %s ", content);

        if (!TextUtils.isEmpty(content)) {
            handlePayload(content, taskId, messageId);
        }
    }

    private void handleClientId(String cid) {
        Timber.d("Client ID : %s ", cid);

        String previousCid = PreferenceHelper.getInstance().getString("client_id");
        // Nothing is sent when the client id is empty or equal to the value stored under
        // "client_id".
        if (TextUtils.isEmpty(cid) || previousCid.equals(cid)) {
            return;
        }

        String token = UserManager.getInstance().getUserInfo().getToken();
        // Posts an UpdateCidRequest on the main bus, carrying the new client id and the current
        // user's token.
        Buses.postToMainBus(new UpdateCidRequest(cid, token));
    }

    private void handlePayload(String payload, String taskId, String messageId) {
        JsonObject jsonObject = JsonUtils.parse(payload);
        if (jsonObject == null) {
            return;
        }
        // The ids come from the push bundle, not the JSON. addProperty replaces any keys of the
        // same name already in the payload.
        jsonObject.addProperty(BasePush.TASK_ID_KEY, taskId);
        jsonObject.addProperty(BasePush.MESSAGE_ID_KEY, messageId);

        BasePush.dispatch(jsonObject);
    }
}
