/*
 * Reads the push fields shared by every payload from a Gson JsonObject into plain fields; parse
 * must run before the getters, which otherwise return null or 0.
 */
package com.m4399.biule.module.app.push;

import com.google.gson.JsonObject;
import com.m4399.biule.util.JsonUtils;

/**
 * 推送数据的基类：解析各种推送共有的字段，子类在 {@link #parse(JsonObject)} 之后读取自己的字段。
 */
public class PushModel {
    private String taskId;
    private String messageId;
    private int pushType;
    private long time;

    /**
     * Reads the fields every push payload carries, under the same keys BasePush.parse reads.
     */
    public void parse(JsonObject object) {
        taskId = JsonUtils.getString(object, BasePush.TASK_ID_KEY);
        messageId = JsonUtils.getString(object, BasePush.MESSAGE_ID_KEY);
        // push_type and time are read by literal key here, while the two id keys come from
        // BasePush constants.
        pushType = JsonUtils.getInt(object, "push_type");
        time = JsonUtils.getLong(object, "time");
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getPushType() {
        return pushType;
    }

    public long getTime() {
        return time;
    }
}
