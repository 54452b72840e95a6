/*
 * Reads the JSON field "receive_enroll" into a flag that getReceiveEnroll exposes. It supplies
 * icon 0 and null condition and description text, so it carries only this flag.
 */
package com.m4399.biule.module.joke.tag.admin.apply.condition;

import com.google.gson.JsonObject;
import com.m4399.biule.module.joke.tag.admin.apply.ApplyCondition;
import com.m4399.biule.util.JsonUtils;

public class ReceiveEnrollCondition extends ApplyCondition {
    private boolean receiveEnroll;

    @Override
    protected void parseAchieved(JsonObject data) {
        super.parseAchieved(data);

        // Only the value 1 gives true; 0 or any other number gives false.
        receiveEnroll = JsonUtils.getInt(data, "receive_enroll") == 1;
    }

    @Override
    public int getIconResource() {
        return 0;
    }

    @Override
    protected String getConditionText() {
        return null;
    }

    @Override
    protected String getDescription() {
        return null;
    }

    public boolean getReceiveEnroll() {
        return receiveEnroll;
    }
}
