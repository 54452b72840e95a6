/*
 * Asks the server to pay out one task's reward, sending the task id as task_id, and keeps the
 * contribution amount that the response reports.
 */
package com.m4399.biule.module.faction.hall.task;

import com.google.gson.JsonObject;
import com.m4399.biule.network.JsonApi;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

public class ReceiveContributionRequest extends JsonApi {

    private int taskId;
    /**
     * Stays 0 until onResultReceived has run; TaskItemPresenter reads it only after a successful
     * response.
     */
    private int contribution;

    public ReceiveContributionRequest(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        params.put("task_id", "" + taskId);
    }

    @Override
    public String getPath() {
        return "user_faction/receiveContribution";
    }

    @Override
    public void onResultReceived(JsonObject result) {
        contribution = JsonUtils.getInt(result, "contribution");
    }

    public int getContribution() {
        return contribution;
    }
}
