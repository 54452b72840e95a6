/*
 * Holds one faction task as parsed from the server: identity, display text, reward, progress and
 * claim flags. parseTask builds it from a JSON object, and MyTasksRequest fills in order
 * afterwards. TaskItemPresenter reads these values to choose the row state and sets got to true
 * once a reward is received.
 */
package com.m4399.biule.module.faction.hall.task;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;

public class TaskItemModel extends SceneModel {

    private int userId;
    private int factionId;
    private int taskId;
    private String taskName;
    private String taskInfo;
    /**
     * Reward amount per payout; TaskItemPresenter shows it through the experience_template string,
     * except for task id 15.
     */
    private int contribution;
    /**
     * Shown as a ×N suffix whenever hasMultiple is true.
     */
    private int contributionTimes;
    /**
     * True once the reward has been claimed; when a row is bound it outranks every other state.
     */
    private boolean got;
    /**
     * Progress pair shown as done/total, so 2 and 5 give 2/5; a total of exactly 1 shows a plain
     * unfinished label instead.
     */
    private int done;
    private int total;
    private int belong;
    private boolean newer;
    /**
     * True when the reward can be claimed now; it makes the row's button clickable unless got is
     * already true.
     */
    private boolean acceptGet;
    /**
     * Not part of the JSON; a 1-based position within its own list, set by MyTasksRequest.
     */
    private int order;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getFactionId() {
        return factionId;
    }

    public void setFactionId(int factionId) {
        this.factionId = factionId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskInfo() {
        return taskInfo;
    }

    public void setTaskInfo(String taskInfo) {
        this.taskInfo = taskInfo;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public int getContributionTimes() {
        return contributionTimes;
    }

    public void setContributionTimes(int contributionTimes) {
        this.contributionTimes = contributionTimes;
    }

    public boolean isGot() {
        return got;
    }

    public void setGot(boolean got) {
        this.got = got;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public int getBelong() {
        return belong;
    }

    public void setBelong(int belong) {
        this.belong = belong;
    }

    public boolean isNewer() {
        return newer;
    }

    public void setNewer(boolean newer) {
        this.newer = newer;
    }

    public boolean isAcceptGet() {
        return acceptGet;
    }

    public void setAcceptGet(boolean acceptGet) {
        this.acceptGet = acceptGet;
    }

    /**
     * Any value other than exactly 1 counts, so 0 or a negative value also produces a suffix such
     * as ×0.
     */
    public boolean hasMultiple() {
        return contributionTimes != 1;
    }

    public static TaskItemModel parseTask(JsonObject object) {
        TaskItemModel task = new TaskItemModel();
        int userId = JsonUtils.getInt(object, "user_id");
        int factionId = JsonUtils.getInt(object, "faction_id");
        int taskId = JsonUtils.getInt(object, "task_id");
        String taskName = JsonUtils.getString(object, "task_name");
        String taskInfo = JsonUtils.getString(object, "task_info");
        int taskContribution = JsonUtils.getInt(object, "task_contribution");
        int taskContributionTimes = JsonUtils.getInt(object, "task_contribution_times");
        // The three flags default to 0 when missing and are true only for exactly 1, so a value of
        // 2 also reads as false.
        boolean taskIsGot = JsonUtils.getIntOrDefault(object, "task_is_get", 0) == 1;
        int taskDone = JsonUtils.getInt(object, "task_done");
        int taskTotal = JsonUtils.getInt(object, "task_total");
        int taskBelong = JsonUtils.getInt(object, "task_belong");
        boolean newer = JsonUtils.getIntOrDefault(object, "task_newer", 0) == 1;
        boolean acceptGet = JsonUtils.getIntOrDefault(object, "task_accept_get", 0) == 1;
        task.setUserId(userId);
        task.setFactionId(factionId);
        task.setTaskId(taskId);
        task.setTaskName(taskName);
        task.setTaskInfo(taskInfo);
        task.setContribution(taskContribution);
        task.setContributionTimes(taskContributionTimes);
        task.setGot(taskIsGot);
        task.setDone(taskDone);
        task.setTotal(taskTotal);
        task.setBelong(taskBelong);
        task.setNewer(newer);
        task.setAcceptGet(acceptGet);
        return task;
    }
}
