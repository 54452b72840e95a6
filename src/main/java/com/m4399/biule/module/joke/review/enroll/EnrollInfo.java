/*
 * Holds the enrollment window's start and end plus an enter state; fromJson reads an enter integer
 * from the root and start and end from its enroll_time object.
 */
package com.m4399.biule.module.joke.review.enroll;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.util.JsonUtils;

public class EnrollInfo extends SceneModel {
    private long start;
    private long end;
    /**
     * Read by EnrollPresenter: 1 and 0 are handled as separate states, and any other value is used
     * as a countdown length in seconds.
     */
    private int enter;

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getEnter() {
        return enter;
    }

    public void setEnter(int enter) {
        this.enter = enter;
    }
    public static EnrollInfo fromJson(JsonObject root) {
        int enter = JsonUtils.getInt(root, "enter");
        JsonObject enrollTime = JsonUtils.getObject(root, "enroll_time");
        Long start = JsonUtils.getLong(enrollTime, "start");
        Long end = JsonUtils.getLong(enrollTime, "end");
        EnrollInfo info = new EnrollInfo();
        info.setEnter(enter);
        info.setStart(start);
        info.setEnd(end);
        return info;
    }
}
